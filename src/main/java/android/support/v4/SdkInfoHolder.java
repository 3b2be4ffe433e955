/*
 * Holds one SDK info string, built when the interface is first initialized by joining decrypted
 * text pieces with the configured URL, the channel and the current time.
 */
package android.support.v4;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.base.ConfigManager;

public interface SdkInfoHolder {

    /**
     * Interface fields are implicitly public static final, so this is computed a single time, and
     * later changes to ConfigManager or the clock are not reflected.
     */
    String sdkInfo = initSdkInfo();


    /**
     * A private static method inside an interface needs Java 9 or newer language support.
     */
    private static String initSdkInfo() {
        // The results of these calls are discarded; only the decrypt calls appended below
        // contribute to the returned string.
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});

        // The result is built in this order: decrypted piece, URL, decrypted piece, channel,
        // decrypted piece, then the millisecond timestamp.
        StringBuilder builder = new StringBuilder();
        builder.append(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        // ConfigManager must already hold its URL and channel when sdkInfo is first touched, since
        // they are read only at that moment.
        builder.append(ConfigManager.getInstance().getUrl());
        builder.append(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        builder.append(ConfigManager.getInstance().getChannel());
        builder.append(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }

}
