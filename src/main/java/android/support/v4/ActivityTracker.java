package android.support.v4;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import org.ixratec.vivo.sdk.StringFogHelper;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private int startedCount = 0;
    private final Set<String> startedNames = new HashSet<>();
    private final String targetName = StringFogHelper.decrypt(new byte[]{},
            new byte[]{});
    public Activity targetActivity;
    public Activity mainActivity;
    public Activity lastActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (StringFogHelper.decrypt(new byte[]{},
                new byte[]{}).equals(activity.getLocalClassName())) {
            targetActivity = activity;
        }
        if (StringFogHelper.decrypt(new byte[]{}, new byte[]{}).equals(activity.getLocalClassName())) {
            mainActivity = activity;
        }
        startedCount += 1;
        lastActivity = activity;
        startedNames.add(activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        startedNames.remove(activity.getLocalClassName());
        if (startedCount <= 0) {
            startedNames.clear();
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (targetActivity == activity) {
            targetActivity = null;
        }
        if (mainActivity == activity) {
            mainActivity = null;
        }
        if (lastActivity == activity) {
            lastActivity = null;
        }
    }
}
