/*
 * Holds one lazily created activity tracker behind a singleton: init registers it with the
 * Application for lifecycle callbacks, and the three getters read its lastActivity, targetActivity
 * and mainActivity fields. Before init, or after an init with a null application, every getter
 * returns null.
 */
package android.support.v4;

import android.app.Activity;
import android.app.Application;

public class ActivityTrackerManager {
    private ActivityTracker lifecycleCallbacks;

    private static final class TrackerHolder {
        static final ActivityTrackerManager INSTANCE = new ActivityTrackerManager();
    }

    public static ActivityTrackerManager getInstance() {
        return TrackerHolder.INSTANCE;
    }

    public void init(Application application) {
        // The null check on the field makes repeated init calls register the callbacks only once.
        if (application != null && this.lifecycleCallbacks == null) {
            this.lifecycleCallbacks = new ActivityTracker();
            application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    public Activity getResumedActivity() {
        if (this.lifecycleCallbacks == null) {
            return null;
        }
        return this.lifecycleCallbacks.lastActivity;
    }

    public Activity getStartedActivity() {
        if (this.lifecycleCallbacks == null) {
            return null;
        }
        return this.lifecycleCallbacks.targetActivity;
    }

    private ActivityTrackerManager() {
    }

    public Activity getCreatedActivity() {
        if (this.lifecycleCallbacks == null) {
            return null;
        }
        return this.lifecycleCallbacks.mainActivity;
    }
}
