/*
 * Wraps the vivo union SDK's login and exit flows behind one lazily created instance. The SDK's
 * callbacks are turned into this program's LoginCallback and ExitCallback. A null caller callback
 * means those events are silently dropped.
 */
package android.support.v4;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.ixratec.vivo.sdk.StringFogHelper;

public class UnionSdkHelper {

    /**
     * The holder class is only loaded on the first getInstance call, and JVM class initialization
     * creates the instance exactly once, even across threads.
     */
    private static class SingletonHolder {
        static UnionSdkHelper INSTANCE = new UnionSdkHelper();
    }

    public static UnionSdkHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private UnionSdkHelper() {
    }

    static {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * The SDK login starts before the account listener is registered. Logout and cancel both
     * report loginFail, so callers cannot tell them apart.
     */
    public void login(final Activity activity, final LoginCallback loginCallback) {
        VivoUnionSDK.login(activity);
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                if (loginCallback != null) {
                    loginCallback.loginSuccess(name, openId, authToken);
                }
            }

            @Override
            public void onVivoAccountLogout(int i) {
                if (loginCallback != null) {
                    loginCallback.loginFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                if (loginCallback != null) {
                    loginCallback.loginFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    public void exit(Activity activity, final ExitCallback exitCallback) {
        // Confirm maps to exitSuccess and cancel maps to onDismiss. Nothing is kept once the call
        // returns.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                if (exitCallback != null) {
                    exitCallback.exitSuccess();
                }
            }

            @Override
            public void onExitCancel() {
                if (exitCallback != null) {
                    exitCallback.onDismiss();
                }
            }
        });
    }
}
