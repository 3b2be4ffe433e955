/*
 * Retries an interstitial load by bumping the static retryCount and calling loadInterstitial again
 * with the stored activity, name and callback.
 */
package android.support.v4;

class InterstitialRetryTask implements Runnable {

    final InterstitialLoadCallback loader;

    InterstitialRetryTask(InterstitialLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        InterstitialAdHelper.retryCount++;
        InterstitialAdHelper.loadInterstitial(loader.activity, loader.name, loader.callback);
    }
}
