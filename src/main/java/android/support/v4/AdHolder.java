/*
 * Base class for an ad slot that holds a name, an enabled flag, an event callback, a load listener
 * and the host Activity, while subclasses supply requestAd and destroyAd. The Activity is held
 * only through a weak reference, so getActivity returns null once it has been collected.
 * setActivity replaces it only when none is held or the held one is finishing.
 */
package android.support.v4;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class AdHolder {
    private String name;
    private boolean enabled;
    private WeakReference<Activity> activityRef;
    private AdEventListener callback;
    private AdLoadListener adListener;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Activity getActivity() {
        return this.activityRef == null ? null : this.activityRef.get();
    }

    public AdEventListener getCallback() {
        return this.callback;
    }

    public AdLoadListener getAdListener() {
        return this.adListener;
    }

    public void setAdListener(AdLoadListener adListener) {
        this.adListener = adListener;
    }

    public void setCallback(AdEventListener callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void requestAd();

    public abstract void destroyAd();

    public void setActivity(Activity activity) {
        if (activity != null) {
            // A live Activity that is not finishing is kept, so a second call with another
            // Activity is ignored until the first is gone or finishing.
            if (this.getActivity() == null || this.getActivity().isFinishing()) {
                this.activityRef = new WeakReference<>(activity);
            }
        }
    }
}
