/*
 * A draggable floating policy panel built on DraggableFloatView. It supplies the left-hand,
 * right-hand and content views. Each side view wires three image buttons and a footer layout to
 * click handlers, and these forward through a PolicyCallback to the owning PolicyManager's
 * listener. The footerLayout field holds the footer of whichever side view was created most
 * recently, and setContainerVisible reveals that footer.
 */
package org.ixratec.vivo.sdk.privacy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.ixratec.vivo.sdk.StringFogHelper;

public class PrivacyPolicyView extends DraggableFloatView {

    /**
     * Overwritten on each createLeftView or createRightView call and null until one of them runs,
     * so one of them must run before setContainerVisible(true).
     */
    private LinearLayout footerLayout;
    PolicyCallback callback;

    public PrivacyPolicyView(Activity activity, int initialX, int initialY, PolicyCallback policyCallback) {
        super(activity, initialX, initialY);
        this.callback = policyCallback;
    }

    @Override
    protected View createLeftView(LayoutInflater inflater, View.OnTouchListener touchListener) {
        // Inflates the side layout, then looks up the layout and each child view by resource name
        // through ResourceIdResolver. Terms, privacy and contact buttons are bound in that order.
        View leftContentView = inflater.inflate(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})), null);
        ((ImageView) leftContentView.findViewById(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})))).setOnClickListener(this::onTermsClicked);
        ((ImageView) leftContentView.findViewById(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})))).setOnClickListener(this::onPrivacyClicked);
        ((ImageView) leftContentView.findViewById(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})))).setOnClickListener(this::onContactClicked);
        // Kept in the field rather than a local so setContainerVisible can make this footer
        // visible later.
        footerLayout = leftContentView.findViewById(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
        footerLayout.setOnClickListener(this::onMoreClicked);
        return leftContentView;
    }

    @Override
    protected View createRightView(LayoutInflater inflater, View.OnTouchListener touchListener) {
        // Mirrors createLeftView with the right-hand layout. Whichever of the two runs last
        // decides which footer footerLayout points to.
        View rightContentView = inflater.inflate(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})), null);
        ((ImageView) rightContentView.findViewById(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})))).setOnClickListener(this::onTermsClicked);
        ((ImageView) rightContentView.findViewById(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})))).setOnClickListener(this::onPrivacyClicked);
        ((ImageView) rightContentView.findViewById(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})))).setOnClickListener(this::onContactClicked);
        footerLayout = rightContentView.findViewById(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})));
        footerLayout.setOnClickListener(this::onMoreClicked);
        return rightContentView;
    }

    public void onPrivacyClicked(View view) {
        callback.onPrivacyClick();
    }

    public void onTermsClicked(View view) {
        callback.onTermsClick();
    }

    public void onContactClicked(View policyView) {
        // The base class toggle() runs before the listener is notified, so the panel has already
        // changed state when onContactClick fires.
        toggle();
        callback.onContactClick();
    }

    public void onMoreClicked(View view) {
        callback.onMoreClick();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(ResourceIdResolver.getResourceId(activity, StringFogHelper.decrypt(new byte[]{}, new byte[]{})), null);
    }

    @Override
    protected void applyViewState(View view, boolean snapped, boolean animate, float progress) {
        // Translation and scale go back to identity unless the view is snapped with positive
        // progress. In that case they are left as they were. The animate flag is not read.
        if (!snapped || progress <= 0) {
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }
        // Rotation follows progress linearly. For example, progress 0.25 gives 90 degrees and
        // progress 1 a full turn.
        view.setRotation(progress * 360);
    }

    public void setContainerVisible(boolean visible) {
        try {
            // Posts an AddViewRunnable to the UI thread. An exception thrown while posting is
            // printed and swallowed, and the method continues.
            activity.runOnUiThread(new AddViewRunnable(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Passing false leaves the footer's current visibility unchanged; only true changes it.
        if (visible) {
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each click method forwards to owner.mPolicyListener and drops the event when no listener is
     * set.
     */
    public static class PolicyCallback {
        final PolicyManager owner;

        PolicyCallback(PolicyManager owner) {
            this.owner = owner;
        }

        void onPrivacyClick() {
            if (owner.mPolicyListener != null) owner.mPolicyListener.onPrivacyClick();
        }

        void onTermsClick() {
            if (owner.mPolicyListener != null) owner.mPolicyListener.onTermsClick();
        }

        void onContactClick() {
            if (owner.mPolicyListener != null) owner.mPolicyListener.onContactClick();
        }

        void onMoreClick() {
            if (owner.mPolicyListener != null) owner.mPolicyListener.onMoreClick();
        }
    }
}
