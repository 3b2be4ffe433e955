package android.support.v4;

import android.app.Activity;
import android.app.Application;

public class ActivityTracker2 {
    private ActivityTracker lifecycleCallbacks;

    private static final class TrackerHolder {
        static final ActivityTracker2 INSTANCE = new ActivityTracker2();
    }

    public static ActivityTracker2 getInstance() {
        return TrackerHolder.INSTANCE;
    }

    public void init(Application application) {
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

    private ActivityTracker2() {
    }

    public Activity getCreatedActivity() {
        if (this.lifecycleCallbacks == null) {
            return null;
        }
        return this.lifecycleCallbacks.mainActivity;
    }
}
