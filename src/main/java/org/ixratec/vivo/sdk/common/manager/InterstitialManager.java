/*
 * Shows an interstitial ad, taking one already waiting in the shared InterstitialAdQueue and
 * loading a fresh one only when the queue yields nothing. showCacheAd destroys the current ad,
 * then hands the queue lookup to primaryExecutor. A queued ad is reported with loadSuccess and
 * shown straight away. An empty queue leads to load, which picks an id from AdIdConfig and
 * requests a new InterstitialAdHelper that is shown on success. When the ad appears, the
 * NativeTemplateAdManager ad is destroyed; a click or close is forwarded to the ShowBack and
 * releases the ad.
 */
package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.AdLoadListener;
import android.support.v4.InterstitialAdHelper;
import android.support.v4.InterstitialAdQueue;
import android.support.v4.ThreadPoolManager;
import android.support.v4.AdEventListener;
import android.text.TextUtils;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;

public class InterstitialManager {
    /**
     * The interstitial currently held, whether taken from the queue or newly requested; null when
     * none.
     */
    private InterstitialAdHelper adapter;
    private static volatile InterstitialManager mInstance;
    public static InterstitialManager getInstance() {
        if (mInstance == null) {
            synchronized (InterstitialManager.class) {
                if (mInstance == null) {
                    mInstance = new InterstitialManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 显示缓存广告,如果没有则加载显示
     */
    public synchronized void showCacheAd(Activity activity, ShowBack showBack) {
        onDestroy();
        ThreadPoolManager.getInstance().primaryExecutor.execute(() -> {
            // Runs inside the executor task, so ShowBack calls on this path arrive on whatever
            // thread primaryExecutor uses.
            adapter = InterstitialAdQueue.getInstance().takeNext();
            if (adapter == null) {
                load(activity, showBack);
            } else {
                if (showBack != null) showBack.loadSuccess();
                showAd(adapter, activity, showBack);
            }
        });
    }

    /**
     * 加载广告
     */
    private synchronized void load(final Activity activity, final ShowBack showBack) {
        AdId interstitial = AdIdConfig.getInstance().getInterstitalIdRound();
        if (interstitial == null || TextUtils.isEmpty(interstitial.value)) {
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        // The local ad is captured by the load listener, so the success callback shows this exact
        // instance even if adapter is later replaced.
        final InterstitialAdHelper ad = adapter = new InterstitialAdHelper();
        adapter.setName(interstitial.value);
        adapter.setAdListener(new AdLoadListener() {
            @Override
            public void onLoadAdSuccess() {
                if (showBack != null) showBack.loadSuccess();
                showAd(ad, activity, showBack);
            }
            @Override
            public void onLoadAdFail(String s) {
                if (showBack != null) showBack.loadFail(s);
            }
        });
        adapter.setActivity(activity);
        adapter.requestAd();
        adapter.setEnabled(true);
    }

    /**
     * 显示广告
     */
    private synchronized void showAd(final InterstitialAdHelper ad,final Activity activity, final ShowBack showBack) {
        // Returns without any callback, so a null activity leaves the caller with loadSuccess and
        // nothing after it.
        if (ad == null || activity == null) {
            return;
        }
        ad.setCallback(new AdEventListener() {
            @Override
            public void onAdShow() {
                // onAdShow is not forwarded to ShowBack; it only destroys the current native
                // template ad.
                NativeTemplateAdManager.getInstance().onDestroy();
            }

            @Override
            public void onClick() {
                if (showBack != null) showBack.onClick();
                onDestroy();
            }

            @Override
            public void onClose() {
                if (showBack != null) showBack.onClose();
                onDestroy();
            }

            public void onError() {
            }

            @Override
            public void onReward() {

            }

            public void onValid() {

            }
        });
        ad.showAd(activity);
    }

    /**
     * 广告销毁
     */
    public  void onDestroy() {
        if (adapter != null) {
            adapter.destroyAd();
            adapter = null;
        }
    }
}
