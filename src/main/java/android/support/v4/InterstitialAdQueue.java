/*
 * First-in, first-out singleton list of interstitial helpers: enqueue appends, takeNext removes
 * from the head and returns null when empty.
 */
package android.support.v4;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdQueue {
    /**
     * Plain ArrayList with no locking; duplicates are kept and handed out as often as they were
     * enqueued.
     */
    private final List<InterstitialAdHelper> pendingItems = new ArrayList<>();

    static class InterstitialAdQueueHolder {
        static InterstitialAdQueue INSTANCE = new InterstitialAdQueue();
    }

    public static InterstitialAdQueue getInstance() {
        return InterstitialAdQueueHolder.INSTANCE;
    }

    public InterstitialAdHelper takeNext() {
        if (!this.pendingItems.isEmpty()) {
            return this.pendingItems.remove(0);
        }
        return null;
    }

    private InterstitialAdQueue() {
    }

    public void enqueue(InterstitialAdHelper interstitialAdHelper) {
        this.pendingItems.add(interstitialAdHelper);
    }
}
