/*
 * Shows one floating icon ad at a time over an Activity and forwards its load and display events
 * to a ShowBack. showCacheAd destroys the current icon, then load takes an id from AdIdConfig and
 * starts loading a FloatIconAd. On success, showAd attaches an event listener and asks the ad to
 * show if ready. The shared instance holds the icon in adapter until a click, a close or an
 * explicit onDestroy releases it.
 */
package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.FloatIconAd;
import android.support.v4.AdLoadListener;
import android.support.v4.AdEventListener;
import android.text.TextUtils;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;

public class IconAdManager {
    private static final String TAG = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    /**
     * The icon currently loading or shown; null when none is held.
     */
    private FloatIconAd adapter;
    private static IconAdManager mInstance;
    public static IconAdManager getInstance() {
        if (mInstance == null) {
            synchronized (IconAdManager.class) {
                if (mInstance == null) {
                    mInstance = new IconAdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 销毁旧广告后重新加载显示
     */
    public synchronized void showCacheAd(Activity activity, ShowBack showBack) {
        onDestroy();
        load(activity, showBack);
    }

    /**
     * 加载广告
     */
    private synchronized void load(final Activity activity, final ShowBack showBack) {
        AdId icon = AdIdConfig.getInstance().getIconIdRound();
        // Without a usable id the caller gets loadFail at once, and adapter keeps the null value
        // left by the onDestroy in showCacheAd.
        if (icon == null || TextUtils.isEmpty(icon.value)) {
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        adapter = new FloatIconAd();
        adapter.setName(icon.value);
        adapter.setAdListener(new AdLoadListener() {
            @Override
            public void onLoadAdSuccess() {
                if (showBack != null) showBack.loadSuccess();
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                // Reads adapter at callback time; a destroy in between makes showAd report
                // loadFail rather than show anything.
                showAd(adapter, activity, showBack);
            }
            @Override
            public void onLoadAdFail( String s) {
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
    private synchronized void showAd(final FloatIconAd ad, final Activity activity, final ShowBack showBack) {
        // loadSuccess has already been sent by this point, so this branch follows it with
        // loadFail.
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
                // Clicking or closing ends the icon's life: it is destroyed and adapter is
                // cleared.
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
        // Only the Activity is needed here; unlike the banner, there is no container or layout
        // params.
        ad.showIfReady(activity);
    }

    /**
     * 广告销毁
     */
    public synchronized void onDestroy() {
        // Does nothing when no icon is held, so it may run several times in a row.
        if (adapter != null) {
            adapter.destroyAd();
            adapter = null;
        }
    }

}
