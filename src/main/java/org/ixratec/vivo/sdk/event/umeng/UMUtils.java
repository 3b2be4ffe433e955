/*
 * Wraps setup of the Umeng analytics SDK behind one lazily created instance. preInit forwards the
 * key and channel to pre-initialisation. init does the full setup as a phone device and turns on
 * automatic page collection.
 */
package org.ixratec.vivo.sdk.event.umeng;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMUtils {

    /**
     * The holder class is loaded on the first getInstance call, so class initialisation creates
     * the single instance lazily and thread-safely.
     */
    private static final class SInstanceHolder {
        static final UMUtils sInstance = new UMUtils();
    }

    public static UMUtils getInstance() {
        return SInstanceHolder.sInstance;
    }

    private UMUtils() {
    }

    public void init(Context context, String appKey, String globalChannel) {
        UMConfigure.init(context, appKey, globalChannel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void preInit(Context context, String appKey, String globalChannel) {
        UMConfigure.preInit(context, appKey, globalChannel);
    }
}
