/*
 * Keeps a small view floating over an activity's window, lets the user drag it, slides it to the
 * left or right screen edge and swaps in a larger edge view on a tap. The constructor builds
 * window parameters, timers and views in that order, and the shared WindowManager and windowParams
 * then place whichever view is attached. Touch handling runs through onTouchDown (record the
 * press), onDrag (move the window) and animateToEdge (slide to the nearer edge or treat the
 * release as a tap). Subclasses supply the three views and draw drag progress in applyViewState.
 * Two shared flags gate most paths: snapped blocks toggling after a drag, and hidden is true while
 * an edge view replaces the content view.
 */
package org.ixratec.vivo.sdk.privacy;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

public abstract class DraggableFloatView {
    /**
     * Shared with AddViewRunnable, which attaches contentView with windowParams; the same params
     * object positions both the content view and whichever edge view replaces it.
     */
    WindowManager windowManager;
    View contentView;
    WindowManager.LayoutParams windowParams;
    protected Activity activity;
    private int screenWidth;
    private int screenHeight;
    /**
     * Press position inside the view, subtracted from raw coordinates in onDrag so the view keeps
     * its offset under the finger.
     */
    private float downX;
    private float downY;
    
    /**
     * Latest raw screen position; animateToEdge uses rawX to pick the nearer edge.
     */
    private float rawX;
    private float rawY;
    /**
     * Edge given to the constructor, kept as the fallback when no saved edge can be read.
     */
    private int anchorSide;
    // 0 = docked at the left edge, 1 = docked at the right edge
    private int edgeSide;
    private int topMargin;
    /**
     * Set true by every clampToScreen call, so after a drag toggle() does nothing until a later
     * path clears it.
     */
    boolean snapped = false;
    private static final String xPositionKey = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    private static final String yPositionKey = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    private View leftView;
    private View rightView;
    
    /**
     * Created by initTimers during construction; onTouchDown and toggle use it without a null
     * check, so it must exist first.
     */
    CountDownTimer hideTimer;
    private float downRawX;
    private float downRawY;
    private CountDownTimer autoHideTimer;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pixels to move per slide step, copied from the slide animator's current value.
     */
    private int moveStep;
    private Interpolator interpolator = new LinearInterpolator();
    private View.OnTouchListener touchListener = new PolicyTouchListener(this);
    ValueAnimator slideAnimator = null;
    private Runnable updateRunnable = new PolicyShowRunnable(this);
    private boolean hidden = false;
    private boolean autoHideEnabled = true;
    protected DraggableFloatView(Activity activity) {
        this.activity = activity;
    }

    protected abstract View createContentView(LayoutInflater layoutInflater);
    
    /**
     * Factories receive the shared touch listener; inflateViews sets it on the returned views
     * again.
     */
    protected abstract View createLeftView(LayoutInflater inflater, View.OnTouchListener touchListener);
    
    protected abstract View createRightView(LayoutInflater inflater, View.OnTouchListener touchListener);
    
    /**
     * Gets animate false with a 0..1 progress while dragging, and animate true with progress 0
     * when the view should be drawn at rest.
     */
    protected abstract void applyViewState(View view, boolean snapped, boolean animate, float progress);

    /**
     * A failure in any subclass factory is rethrown unchecked, so construction fails; edge-view
     * listeners are set only when a content view was returned.
     */
    private void inflateViews() {
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            contentView = createContentView(inflater);
            leftView = createLeftView(inflater, touchListener);
            rightView = createRightView(inflater, touchListener);
            if (contentView != null) {
                contentView.setOnTouchListener(touchListener);
                leftView.setOnTouchListener(touchListener);
                rightView.setOnTouchListener(touchListener);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void onDrag(MotionEvent motionEvent) {
        if (!hidden) {
            rawX = motionEvent.getRawX();
            rawY = motionEvent.getRawY();
            // The window follows only after moving more than a quarter of the content width on
            // either axis (the vertical test also uses width); a width of 80 gives 20 px.
            if (Math.abs(rawX - downRawX) > contentView.getWidth() / 4 || Math.abs(rawY - downRawY) > contentView.getWidth() / 4) {
                windowParams.x = (int) (rawX - downX);
                windowParams.y = ((int) (rawY - downY)) - (contentView.getHeight() / 2);
                clampToScreen();
                double halfWidth = screenWidth / 2;
                // Progress is 1 at the horizontal centre and 0 at either edge: with width 1080 and
                // x 270, (540 - 270) / 540 = 0.5.
                applyViewState(contentView, snapped, false, (float) ((halfWidth - Math.abs(windowParams.x - halfWidth)) / halfWidth));
                return;
            }
            // A small move counts as no drag yet, so snapped is cleared and the view drawn at
            // rest.
            snapped = false;
            applyViewState(contentView, snapped, true, 0.0f);
        }
    }

    public void onTouchDown(MotionEvent motionEvent) {
        snapped = false;
        hideTimer.cancel();
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
        }
        // Undoes the shift and fade that hideTimer's onFinish applies, so the view is fully on
        // screen while touched.
        contentView.clearAnimation();
        contentView.setTranslationX(0.0f);
        contentView.setScaleX(1.0f);
        contentView.setScaleY(1.0f);
        contentView.setAlpha(1.0f);
        downX = motionEvent.getX();
        downY = motionEvent.getY();
        downRawX = motionEvent.getRawX();
        downRawY = motionEvent.getRawY();
        rawX = motionEvent.getRawX();
        rawY = motionEvent.getRawY();
    }

    public void toggle() {
        // A drag that moved the window leaves snapped true, so a release after dragging never
        // swaps views.
        if (snapped) {
            return;
        }

        if (hidden) {
            // Swap the expanded edge view back for the floating content view
            try {
                // Removes the edge view for the current side and re-adds contentView with the same
                // params; any failure is logged and the hidden flag still flips below.
                windowManager.removeViewImmediate(edgeSide == 0 ? leftView : rightView);
                windowManager.addView(contentView, windowParams);
                PrivacyPolicyView.PolicyCallback callback = ((PrivacyPolicyView) this).callback;
                if(callback.owner.mPolicyListener!=null){
                    callback.owner.mPolicyListener.onPolicyClose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hidden = false;
            hideTimer.start();
            return;
        }
        try {
            // The edge view matches the docked side; open and close are reported through the
            // subclass callback, so this object must be a PrivacyPolicyView.
            windowManager.removeViewImmediate(contentView);
            if (edgeSide == 1) {
                windowManager.addView(rightView, windowParams);
                PrivacyPolicyView.PolicyCallback callback = ((PrivacyPolicyView) this).callback;
                if(callback.owner.mPolicyListener!=null){
                    callback.owner.mPolicyListener.onPolicyOpen();
                }
            } else {
                windowManager.addView(leftView, windowParams);
                PrivacyPolicyView.PolicyCallback callback = ((PrivacyPolicyView) this).callback;
                if(callback.owner.mPolicyListener!=null){
                    callback.owner.mPolicyListener.onPolicyOpen();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        hidden = true;
        // While the edge view shows, the tuck timer stops and the auto-hide timer runs; when it
        // finishes it calls toggle, restoring the content view after two seconds.
        hideTimer.cancel();
        if (autoHideTimer != null && hidden) {
            autoHideTimer.start();
        }
    }

    public void initTimers() {
        // After two seconds idle, tuck the content view partly behind its screen edge
        hideTimer = new CountDownTimer(2000, 10) {
            @Override
            public void onFinish() {
                if (hidden) {
                    hideTimer.cancel();
                } else if (!snapped) {
                    if (edgeSide == 0) {
                        // Shifts two thirds of the width past the docked edge using integer
                        // division: width 100 gives (100 / 3) * 2 = 66 px.
                        contentView.setTranslationX(-((contentView.getWidth() / 3) * 2));
                        contentView.setAlpha(0.7f);
                        return;
                    }
                    contentView.setTranslationX((contentView.getWidth() / 3) * 2);
                    contentView.setAlpha(0.7f);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (hidden) {
                    hideTimer.cancel();
                }
            }
        };
        // When autoHideEnabled is false, autoHideTimer stays null, which onTouchDown and toggle
        // check for.
        if (autoHideEnabled) {
            autoHideTimer = new CountDownTimer(2000, 10) {
                @Override
                public void onFinish() {
                    // Ticks cancel this timer once the content view is back, so it runs out, and
                    // toggles back, only while the edge view is still showing.
                    if (!hidden) {
                        autoHideTimer.cancel();
                    }
                    toggle();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (!hidden) {
                        autoHideTimer.cancel();
                    }
                }
            };
        }
    }

    public void clampToScreen() {
        // Sets snapped even when nothing is clamped; paths that end a gesture clear it afterwards.
        snapped = true;
        try {
            if (!hidden) {
                // Only the vertical position is limited: with height 100, y 40 gives 40 - 50 <= 0
                // and becomes topMargin 60; with screen height 2000, y 1950 becomes 1900.
                if (windowParams.y - (contentView.getHeight() / 2) <= 0) {
                    windowParams.y = topMargin;
                    snapped = true;
                } else if (windowParams.y + contentView.getHeight() >= screenHeight) {
                    windowParams.y = screenHeight - contentView.getHeight();
                    snapped = true;
                }
                // Throws if contentView is not attached to the window manager; the exception is
                // caught and logged.
                windowManager.updateViewLayout(contentView, windowParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLayoutParams(int layoutHeight) {
        windowParams = new WindowManager.LayoutParams();
        if (activity instanceof Activity) {
            windowManager = activity.getWindowManager();
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        } else {
            windowManager = (WindowManager) activity.getSystemService(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        windowParams.format = PixelFormat.RGBA_8888;
        // Top-left gravity makes x and y plain offsets from the screen's top-left corner; the
        // flags keep key focus away from this window and let it lay out over the full screen.
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // Restore the last saved edge and vertical position, if any
        int xPosition = anchorSide;
        try {
            xPosition = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getInt(xPositionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        edgeSide = xPosition;
        // Default height is a sixth of the screen: 1920 px gives 960 / 3 = 320.
        if (layoutHeight <= 0) {
            layoutHeight = (screenHeight / 2) / 3;
        }
        int yPosition = layoutHeight;
        try {
            yPosition = PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getInt(yPositionKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (edgeSide == 0) {
            windowParams.x = 0;
        } else {
            windowParams.x = screenWidth;
        }
        // A saved 0 is treated as nothing saved, so the window falls back to the default height.
        if (yPosition == 0 || yPosition == layoutHeight) {
            windowParams.y = layoutHeight;
        } else {
            windowParams.y = yPosition;
        }
        windowParams.alpha = 1.0f;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void animateToEdge() {
        // The edge is the half of the screen holding the release point; rawX 700 on a 1080 px
        // screen picks the right edge.
        if (rawX < screenWidth / 2) {
            edgeSide = 0;
        } else {
            edgeSide = 1;
        }
        // Over one second each update stores the animated value, ending at 64, in moveStep and
        // posts updateRunnable to the main thread.
        slideAnimator = ValueAnimator.ofInt(64);
        slideAnimator.setInterpolator(interpolator);
        slideAnimator.setDuration(1000);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveStep = (Integer) animation.getAnimatedValue();
                handler.post(updateRunnable);
            }
        });
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Cancel and end both pin x into 0..screenWidth, clamp y, clear snapped and draw at
            // rest so a later tap can toggle, then restart the tuck timer.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (windowParams.x < 0) {
                    windowParams.x = 0;
                } else if (Math.abs(windowParams.x) > screenWidth) {
                    windowParams.x = screenWidth;
                }
                clampToScreen();
                snapped = false;
                applyViewState(contentView, snapped, true, 0.0f);
                hideTimer.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (windowParams.x < 0) {
                    windowParams.x = 0;
                } else if (Math.abs(windowParams.x) > screenWidth) {
                    windowParams.x = screenWidth;
                }
                clampToScreen();
                snapped = false;
                applyViewState(contentView, snapped, true, 0.0f);
                hideTimer.start();
            }
        });
        if (!slideAnimator.isRunning()) {
            slideAnimator.start();
        }
        // A release close to the press point counts as a tap
        if (Math.abs(rawX - downRawX) > contentView.getWidth() / 5 || Math.abs(rawY - downRawY) > contentView.getHeight() / 5) {
            snapped = false;
        } else {
            toggle();
        }
    }

    public void stepToEdge() {
        // While x is strictly inside the screen, each call moves one moveStep toward the chosen
        // edge; x 500 with step 64 toward the left becomes 436.
        if (windowParams.x > 0 && windowParams.x < screenWidth) {
            if (edgeSide == 0) {
                windowParams.x -= moveStep;
            } else {
                windowParams.x += moveStep;
            }
            clampToScreen();
            applyViewState(contentView, false, true, 0.0f);
            return;
        } else if (windowParams.x < 0) {
            windowParams.x = 0;
        } else if (Math.abs(windowParams.x) > screenWidth) {
            windowParams.x = screenWidth;
        }

        // At or past an edge x is pinned, and cancelling fires the animator's cancel and end
        // listeners, which finish the snap.
        if (slideAnimator.isRunning()) {
            slideAnimator.cancel();
        }
        clampToScreen();
        snapped = false;
    }

    /**
     * Builds window params (restoring the saved position), then timers, then views; topMargin is
     * assigned last and is only read by later clampToScreen calls.
     */
    public DraggableFloatView(Activity activity, int anchorSide, int layoutHeight) {
        this(activity);
        this.anchorSide = anchorSide;
        edgeSide = anchorSide;
        initLayoutParams(layoutHeight);
        initTimers();
        inflateViews();
        topMargin = 60;
    }
}
