package android.support.v4;

class RetryRunnable implements Runnable {
    final RetryLoadCallback owner;

    RetryRunnable(RetryLoadCallback retryLoadCallback) {
        owner = retryLoadCallback;
    }

    @Override
    public void run() {
        FloatIconAd.loadFailCount++;
        FloatIconAd.show(owner.activity, owner.name);
    }
}
