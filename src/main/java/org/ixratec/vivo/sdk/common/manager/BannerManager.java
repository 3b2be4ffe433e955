/*
 * Shows one banner at a time inside a caller-supplied FrameLayout and reports its life cycle to a
 * ShowBack. showCacheAd destroys any current banner, then load picks an id from AdIdConfig, builds
 * a BannerAd and starts loading. When loading succeeds, showAd installs an event listener and
 * places the banner with the given layout params. The single shared instance keeps the current
 * banner in adapter, which onDestroy releases and clears, either on request or after the banner is
 * clicked or closed; setVisible acts on that same banner.
 */
package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.BannerAd;
import android.support.v4.AdLoadListener;
import android.support.v4.AdEventListener;
import android.text.TextUtils;
import android.widget.FrameLayout;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;

public class BannerManager {
    private static final String TAG = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    /**
     * The banner currently loading or shown; null before the first load and after onDestroy.
     */
    private BannerAd adapter;
    private static BannerManager mInstance;
    public static BannerManager getInstance() {
        if (mInstance == null) {
            synchronized (BannerManager.class) {
                if (mInstance == null) {
                    mInstance = new BannerManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 销毁旧广告后重新加载显示
     */
    public synchronized void showCacheAd(Activity activity, FrameLayout frameLayout, FrameLayout.LayoutParams params, ShowBack showBack) {
        // Destroying first keeps at most one banner alive, so repeated calls replace banners
        // rather than stack them.
        onDestroy();
        load(activity, frameLayout, params, showBack);
    }

    /**
     * 加载广告
     */
    private synchronized void load(final Activity activity, final FrameLayout frameLayout, final FrameLayout.LayoutParams params, final ShowBack showBack) {
        AdId banner = AdIdConfig.getInstance().getBannerIdRound();
        // A missing or empty id ends the request right away with loadFail, and no BannerAd is
        // created.
        if (banner == null || TextUtils.isEmpty(banner.value)) {
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        adapter = new BannerAd();
        adapter.setName(banner.value);
        adapter.setAdListener(new AdLoadListener() {
            @Override
            public void onLoadAdSuccess() {
                if (showBack != null) showBack.loadSuccess();
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                // Passes the adapter field as read when loading finishes, so if onDestroy ran in
                // between, showAd sees null and reports loadFail instead of showing.
                showAd(adapter, activity, frameLayout, params, showBack);
            }
            @Override
            public void onLoadAdFail(String s) {
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        adapter.attachAndLoad(activity);
    }

    /**
     * 显示广告
     */
    private synchronized void showAd(final BannerAd ad,final Activity activity, final FrameLayout frameLayout, final FrameLayout.LayoutParams params, final ShowBack showBack) {
        // loadSuccess was already sent before this call, so this branch can follow it with
        // loadFail for the same request.
        if (ad == null || activity == null) {
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        ad.setCallback(new AdEventListener() {
            @Override
            public void onAdShow() {
                if (showBack != null) showBack.onAdShow();
            }

            @Override
            public void onClick() {
                if (showBack != null) showBack.onClick();
                // A click tears the banner down, so another banner needs a new showCacheAd call.
                onDestroy();
            }

            @Override
            public void onClose() {
                if (showBack != null) showBack.onClose();
                onDestroy();

            }

            public void onError() {
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onReward() {

            }

            public void onValid() {

            }
        });
        ad.showAd(activity, frameLayout, params);
    }

    /**
     * banner销毁
     */
    public synchronized void onDestroy() {
        // Does nothing when no banner is held, so repeated calls, such as from onClose and then
        // the next showCacheAd, have no further effect.
        if (adapter != null) {
            adapter.destroyAd();
            adapter = null;
        }
    }
    /**
     * Acts only on the current banner; before a load or after onDestroy the call is ignored.
     */
    public synchronized void setVisible(int visibility) {
        if (adapter != null) {
            adapter.setVisibility(visibility);
        }
    }
}
