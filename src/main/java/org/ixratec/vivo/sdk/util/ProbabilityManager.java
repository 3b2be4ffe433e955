/*
 * Shows a tip view, inflated from layout_probability_tip, on top of an activity's content frame,
 * and removes it again. getInstance keeps one instance and replaces it when called with a
 * different activity. The activity is held weakly, while the content FrameLayout and the tip view
 * are held strongly. showProbability detaches the tip from any previous parent and adds it to the
 * content frame with a gravity, dp margins and an optional text size; remove detaches it.
 */
package org.ixratec.vivo.sdk.util;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.privacy.DPUtil;

public class ProbabilityManager {

    private final WeakReference<Activity> mActivity;
    private final View mTipView;
    private final TextView mProbabilityText;
    private FrameLayout mDecorView;
    private static ProbabilityManager mInstance;

    private ProbabilityManager(Activity activity) {
        this.mActivity = new WeakReference<>(activity);
        Window window = activity.getWindow();
        // android.R.id.content is the FrameLayout that hosts the activity's setContentView layout,
        // so the tip is drawn above that layout.
        this.mDecorView = window.getDecorView().findViewById(android.R.id.content);
        // The view is inflated with a null parent, so the root layout attributes in the XML are
        // not applied; showProbability supplies its own LayoutParams.
        this.mTipView = LayoutInflater.from(activity).inflate(R.layout.layout_probability_tip, null);
        this.mProbabilityText = this.mTipView.findViewById(R.id.probability_text);
    }

    public static synchronized ProbabilityManager getInstance(Activity activity) {
        // This is a reference comparison; a garbage-collected activity yields null, which also
        // forces a new instance.
        if (mInstance == null || mInstance.mActivity.get() != activity) {
            mInstance = new ProbabilityManager(activity);
        }
        return mInstance;
    }

    public void remove() {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        try {
            if (this.mDecorView == null) {
                // The content view is read again if it was null; if the activity has been
                // collected, get() returns null and the resulting exception is rethrown wrapped in
                // a RuntimeException.
                this.mDecorView = this.mActivity.get().getWindow().getDecorView().findViewById(android.R.id.content);
            }
            if (this.mDecorView == null) {
                return;
            }
            if (null != this.mTipView) {
                if(this.mTipView.getParent() != null) {
                    ((ViewGroup) this.mTipView.getParent()).removeView(this.mTipView);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void showProbability() {
        // Places the tip on the left, vertically centred, with no margins and the layout's own
        // text size.
        showProbability(Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0, 0);
    }

    public void showProbability(int gravity) {
        showProbability(gravity, 0, 0, 0, 0, 0);
    }

    public void showProbability(int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin, int textSize) {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        if (this.mDecorView == null) {
            return;
        }
        if (this.mTipView == null) {
            return;
        }
        // textSize is in dp; it is converted to pixels and applied with COMPLEX_UNIT_PX, and 0 or
        // a negative value keeps the layout's size.
        if (this.mProbabilityText != null && textSize > 0) {
            this.mProbabilityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPUtil.dp2px(ApplicationUtils.getInstance().getContext(), textSize));
        }
        // A view that already has a parent cannot be added again, so detaching it first lets
        // repeated calls move or restyle the tip.
        if (this.mTipView.getParent() != null) {
            ((ViewGroup) this.mTipView.getParent()).removeView(this.mTipView);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A gravity of 0 falls back to left and vertically centred, the same as the no-argument
        // overload.
        if (0 != gravity) {
            layoutParams.gravity = gravity;
        } else {
            layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
        // Margins are in dp and 0 leaves the default of 0; for example, leftMargin 8 becomes
        // dp2px(activity, 8) pixels from the left edge.
        if (0 != leftMargin) {
            layoutParams.leftMargin = DPUtil.dp2px(mActivity.get(), leftMargin);
        }
        if (0 != topMargin) {
            layoutParams.topMargin = DPUtil.dp2px(mActivity.get(), topMargin);
        }
        if (0 != rightMargin) {
            layoutParams.rightMargin = DPUtil.dp2px(mActivity.get(), rightMargin);
        }
        if (0 != bottomMargin) {
            layoutParams.bottomMargin = DPUtil.dp2px(mActivity.get(), bottomMargin);
        }
        this.mDecorView.addView(this.mTipView, layoutParams);
    }
}
