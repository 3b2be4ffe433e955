/*
 * Shows rewarded video ads through one shared instance. showCacheAd releases any held ad. On a
 * pool thread it then takes a preloaded ad from RewardVideoAdQueue or, if there is none, loads a
 * new one under the next reward id from AdIdConfig. A successful load goes straight to showAd,
 * which forwards display, close, reward and valid events to the ShowBack. Closing the ad calls
 * onDestroy, which releases the held ad.
 */
package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.RewardVideoAdQueue;
import android.support.v4.RewardVideoAd;
import android.support.v4.AdLoadListener;
import android.support.v4.ThreadPoolManager;
import android.support.v4.AdEventListener;
import android.text.TextUtils;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;

/**
 * rewardVideo ad Manager
 */
public class RewardManager {
    /**
     * The ad kept for release by onDestroy. load and showCacheAd overwrite it, and onDestroy,
     * reached directly or on ad close, clears it.
     */
    private RewardVideoAd adapter;
    private static volatile RewardManager mInstance;

    /**
     * Double-checked locking: the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static RewardManager getInstance() {

        if (mInstance == null) {
            synchronized (RewardManager.class) {
                if (mInstance == null) {
                    mInstance = new RewardManager();
                }
            }
        }

        return mInstance;
    }

    private synchronized void load(Activity activity, ShowBack callback) {
        // Each call advances the reward rotation, so repeated loads cycle through the configured
        // ids.
        AdId id = AdIdConfig.getInstance().getRewardIdRound();
        // With no reward ids configured, or an empty id, the callback gets loadFail and no ad is
        // created.
        if (id == null || TextUtils.isEmpty(id.value)) {
            if (callback != null) {
                callback.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The final local lets the load listener show the exact ad it loaded, even if the field
        // has since been replaced or cleared.
        final RewardVideoAd ad = adapter = new RewardVideoAd();
        adapter.setName(id.value);
        adapter.setAdListener(new AdLoadListener() {
            @Override
            public void onLoadAdSuccess() {
                if (callback != null) {
                    callback.loadSuccess();
                }
                // A successful load shows the ad at once; callers have no separate show step.
                showAd(ad, activity, callback);
            }

            @Override
            public void onLoadAdFail(String msg) {
                if (callback != null) {
                    callback.loadFail(msg);
                }
            }
        });
        adapter.setActivity(activity);
        adapter.requestAd();
        adapter.setEnabled(true);

    }

    private synchronized void showAd(RewardVideoAd adapter, Activity activity, ShowBack callback) {
        // The parameter shadows the field, so this checks the ad passed in: either the fresh one
        // from load or the one taken from the queue.
        if (adapter == null || activity == null) {
            if (callback != null) {
                callback.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        adapter.setCallback(new AdEventListener() {
            @Override
            public void onAdShow() {
                if (null != callback) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onClose() {
                if (null != callback) {
                    callback.onClose();
                }
                // Releases the held ad after the close has been reported to the callback.
                onDestroy();
            }

            @Override
            public void onReward() {
                if (null != callback) {
                    callback.onReward();
                }
            }

            // Clicks and errors are not forwarded to the ShowBack.
            @Override
            public void onClick() {

            }

            public void onError() {

            }

            public void onValid() {
                if (null != callback) {
                    callback.onValid();
                }
            }
        });
        adapter.showAd(activity);

    }

    public void onDestroy() {
        // Nulling the field after destroyAd makes a repeat call do nothing.
        if (adapter != null) {
            adapter.destroyAd();
            adapter = null;
        }
    }


    public synchronized void showCacheAd(Activity activity, ShowBack callback) {
        // Releases any previous ad before a new one is fetched.
        onDestroy();
        // The queue poll and the load or show that follows run on the executor thread, not the
        // caller's. The early loadFail reports from load and showAd are therefore made on that
        // thread.
        ThreadPoolManager.getInstance().primaryExecutor.execute(() -> {
            RewardVideoAd cached = RewardVideoAdQueue.getInstance().poll();
            adapter = cached;
            // An empty queue falls back to loading a new ad, which shows itself on success.
            if (cached == null) {
                load(activity, callback);
            } else {
                showAd(cached, activity, callback);
            }
        });
    }

}
