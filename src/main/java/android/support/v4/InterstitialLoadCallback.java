/*
 * Receives the load outcome for one InterstitialAdHelper created by loadInterstitial. It keeps the
 * original name, activity and callback so a retry can repeat the same request. Success clears the
 * shared retry counter, queues the helper and completes the caller, while failure schedules an
 * InterstitialRetryTask on the main handler.
 */
package android.support.v4;

import android.app.Activity;

import org.ixratec.vivo.sdk.util.HandlerHelper;

class InterstitialLoadCallback implements AdLoadListener {

    final String name;
    final Activity activity;
    final CompleteCallback callback;
    final InterstitialAdHelper helper;

    InterstitialLoadCallback(String name, Activity activity, CompleteCallback callback, InterstitialAdHelper helper) {
        this.name = name;
        this.activity = activity;
        this.callback = callback;
        this.helper = helper;
    }

    @Override
    public void onLoadAdSuccess() {
        InterstitialAdHelper.retryCount = 0;
        InterstitialAdQueue.InterstitialAdQueueHolder.INSTANCE.enqueue(helper);
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onLoadAdFail(String errMsg) {
        // The retry waits 5 * 1000 = 5000 ms; the caller's callback is not invoked on this path.
        HandlerHelper.MAIN.postDelayed(new InterstitialRetryTask(this), 5 * 1000);
    }
}
