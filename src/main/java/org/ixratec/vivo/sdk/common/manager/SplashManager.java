package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.o0O00o0OoOoo;
import android.support.v4.oO0o0O0O00Oo00O00O;
import android.support.v4.oOooo0o0000oO;
import android.widget.FrameLayout;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.config.AdIdConfig;
import org.ixratec.vivo.sdk.util.DefaultValues;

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
        return SplashManagerHelper.getInstance;
    }

    private static final class SplashManagerHelper {
        static final SplashManager getInstance = new SplashManager();
    }

    private oO0o0O0O00Oo00O00O splashAdapter;

    /**
     * 销毁广告资源
     */
    public void destroyAd() {
        if (splashAdapter != null) {
            splashAdapter = null;
        }
    }


    /**
     * 加载广告
     */
    public void loadSplashAd(Activity activity, FrameLayout splashContainer, o0O00o0OoOoo loadListener, oOooo0o0000oO callback) {
        if (activity == null) {
            return;
        }
        if (splashAdapter != null) {
            splashAdapter = null;
        }

        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        int defaultValue = DefaultValues.ZERO;
        if (AdIdConfig.getInstance().getHopSplashId().isEmpty()) {
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            return;
        }

        splashAdapter = new oO0o0O0O00Oo00O00O();
        splashAdapter.O0oO000o00o0O0o0(AdIdConfig.getInstance().getHopSplashIdRound().value);
        splashAdapter.O0oO000o00o0O0o0(callback);
        splashAdapter.O0oO000o00o0O0o0(loadListener);
        splashAdapter.O0oO000o00o0O0o0(splashContainer);
        splashAdapter.OOO0OoOO0oO0OOO0O00(activity);
    }


}
