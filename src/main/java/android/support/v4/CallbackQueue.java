package android.support.v4;

import java.util.ArrayList;
import java.util.List;

public class CallbackQueue {
    private final List<InterstitialAdHelper> pendingItems = new ArrayList<>();

    static class CallbackQueueHolder {
        static CallbackQueue INSTANCE = new CallbackQueue();
    }

    public static CallbackQueue getInstance() {
        return CallbackQueueHolder.INSTANCE;
    }

    public InterstitialAdHelper takeNext() {
        if (!this.pendingItems.isEmpty()) {
            return this.pendingItems.remove(0);
        }
        return null;
    }

    private CallbackQueue() {
    }

    public void enqueue(InterstitialAdHelper interstitialAdHelper) {
        this.pendingItems.add(interstitialAdHelper);
    }
}
