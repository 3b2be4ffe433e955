package android.support.v4;

class RetryTask implements Runnable {

    final InterstitialLoadCallback loader;

    RetryTask(InterstitialLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        InterstitialAdHelper.retryCount++;
        InterstitialAdHelper.loadInterstitial(loader.activity, loader.name, loader.callback);
    }
}
