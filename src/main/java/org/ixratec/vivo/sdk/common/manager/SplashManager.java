/*
 * Loads and shows a splash ad in a caller's container through one shared instance. It takes the ad
 * id from the splash rotation in AdIdConfig and passes the caller's load and event listeners
 * straight to the SplashAd.
 */
package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.AdLoadListener;
import android.support.v4.SplashAd;
import android.support.v4.AdEventListener;
import android.widget.FrameLayout;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.config.AdIdConfig;

/**
 * splash Ad Manager
 */
public class SplashManager {
    private SplashManager() {
    }

    /**
     * 返回单例
     */
    public static synchronized SplashManager getInstance() {
        // The JVM builds the instance once, when SplashManagerHelper is first initialized.
        return SplashManagerHelper.INSTANCE;
    }

    private static final class SplashManagerHelper {
        static final SplashManager INSTANCE = new SplashManager();
    }

    private SplashAd splashAdapter;

    /**
     * 销毁广告资源
     */
    public void destroyAd() {
        if (splashAdapter != null) {
            // Only drops the held reference; no method is called on the ad itself.
            splashAdapter = null;
        }
    }


    /**
     * 加载广告
     */
    public void loadSplashAd(Activity activity, FrameLayout splashContainer, AdLoadListener loadListener, AdEventListener callback) {
        // A null activity, or an empty splash id list below, returns without calling either
        // listener, so callers get no report in those cases.
        if (activity == null) {
            return;
        }
        if (splashAdapter != null) {
            splashAdapter = null;
        }

        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        if (AdIdConfig.getInstance().getHopSplashId().isEmpty()) {
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            return;
        }

        splashAdapter = new SplashAd();
        // The list was just checked as non-empty, so the rotation returns an id here; each call
        // advances the splash counter.
        splashAdapter.setName(AdIdConfig.getInstance().getHopSplashIdRound().value);
        splashAdapter.setCallback(callback);
        splashAdapter.setAdListener(loadListener);
        splashAdapter.setContainer(splashContainer);
        // Name, listeners and container are all set before showAd so they are in place when it
        // starts.
        splashAdapter.showAd(activity);
    }


}
