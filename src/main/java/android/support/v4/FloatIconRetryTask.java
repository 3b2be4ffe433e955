/*
 * Retries a floating icon by counting the failure in FloatIconAd.loadFailCount and calling show
 * again with the stored activity and name.
 */
package android.support.v4;

class FloatIconRetryTask implements Runnable {
    final FloatIconLoadCallback owner;

    FloatIconRetryTask(FloatIconLoadCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        FloatIconAd.loadFailCount++;
        FloatIconAd.show(owner.activity, owner.name);
    }
}
