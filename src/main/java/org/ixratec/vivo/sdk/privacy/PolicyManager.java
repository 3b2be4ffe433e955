/*
 * Keeps one cached manager tied to an activity, plus a listener for policy events. showMore only
 * sets a flag. showPolicy then builds a PrivacyPolicyView for the held activity and makes its
 * container visible according to that flag. So showMore must be called on the same instance before
 * showPolicy for the container to show.
 */
package org.ixratec.vivo.sdk.privacy;

import android.app.Activity;
import android.view.Gravity;

import java.lang.ref.WeakReference;

public class PolicyManager {

    PolicyListener mPolicyListener;
    private boolean isShowMore;
    private static PolicyManager mInstance;
    /**
     * A weak reference keeps the manager from holding the activity alive, and get() returns null
     * once the activity is collected.
     */
    private final WeakReference<Activity> mActivity;


    public PolicyManager(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
    }

    public static synchronized PolicyManager getInstance(Activity activity) {
        // The cached instance is replaced when there is none, or when its activity is not the
        // argument (including after it was collected). The listener and flag set on the old
        // instance are not carried over.
        if (mInstance == null || mInstance.mActivity.get() != activity) {
            mInstance = new PolicyManager(activity);
        }
        return mInstance;
    }

    public void setPolicyListener(PolicyListener policyListener) {
        this.mPolicyListener = policyListener;
    }

    public void showMore() {
        showMore(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
    }

    public void showPolicy() {
        showPolicy(Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
    }

    public void showMore(int gravity) {
        showMore(gravity, 0, 0, 0, 0);
    }

    public void showPolicy(int gravity) {
        showPolicy(gravity, 0, 0, 0, 0);
    }

    // 仅记录标记，由 showPolicy 使用
    public void showMore(int gravity, int x, int y, int offsetX, int offsetY) {
        this.isShowMore = true;
    }

    public void showPolicy(int gravity, int x, int y, int offsetX, int offsetY) {
        // The callback is an anonymous subclass bound to this manager. Each call builds a new
        // view.
        new PrivacyPolicyView(mActivity.get(), 1, 0,
                new PrivacyPolicyView.PolicyCallback(this) {
                }).setContainerVisible(isShowMore);
    }

    public void remove() {
    }

    public interface PolicyListener {
        void onContactClick();

        void onMoreClick();

        void onPolicyClose();

        void onPolicyOpen();

        void onPrivacyClick();

        void onTermsClick();
    }
}
