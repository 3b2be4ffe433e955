// Stand-in helper shared by the vivo ad SDK stand-ins (not part of the real SDK): checks whether an
// ad may load, answers on the main looper, stops answering once destroyed, and builds the
// placeholder views ("ad" body, "close"/"skip"/"reward" buttons) and dialogs the ads show.
// Public only because the ad classes live in other packages; apps should not use it.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

import java.util.function.Consumer;

public final class StandInAd {

    private static final int CODE_NOT_INITIALISED = 402111;
    private static final int CODE_NO_POSITION_ID = 402112;
    private static final int BODY_COLOUR = Color.rgb(33, 99, 170);
    private static final int BUTTON_COLOUR = Color.rgb(224, 224, 224);

    private final Activity activity;
    private final String positionId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean destroyed;

    public StandInAd(Activity activity, AdParams params) {
        this.activity = activity;
        this.positionId = params == null ? null : params.getPositionId();
    }

    /** Answers on the main looper: onReady when the SDK is initialised and the position id set, else onFailed. */
    public void load(Runnable onReady, Consumer<VivoAdError> onFailed) {
        VivoAdError error = whyNotLoadable();
        post(() -> {
            ready = error == null;
            if (error == null) {
                onReady.run();
            } else {
                onFailed.accept(error);
            }
        });
    }

    /** True once a load succeeded; cleared by {@link #takeReady()} and {@link #destroy()}. */
    public boolean isReady() {
        return ready && !destroyed;
    }

    /** Uses up a loaded ad for one showing; returns whether there was one. */
    public boolean takeReady() {
        boolean was = isReady();
        ready = false;
        return was;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
        main.removeCallbacksAndMessages(null);
    }

    public Activity getActivity() {
        return activity;
    }

    public void post(Runnable r) {
        main.post(guard(r));
    }

    public void postDelayed(Runnable r, long delayMillis) {
        main.postDelayed(r, delayMillis);
    }

    public void cancel(Runnable r) {
        main.removeCallbacks(r);
    }

    /** The clickable ad body: a coloured block naming the position, content description "ad". */
    public TextView body(String kind, Runnable onClick) {
        TextView body = new TextView(activity);
        body.setText("广告 " + kind + " · " + positionId);
        body.setTextColor(Color.WHITE);
        body.setBackgroundColor(BODY_COLOUR);
        body.setGravity(Gravity.CENTER);
        body.setPadding(24, 24, 24, 24);
        body.setContentDescription("ad");
        body.setClickable(true);
        body.setOnClickListener(v -> guard(onClick).run());
        return body;
    }

    /** A button showing {@code word}, found by tests through content description {@code description}. */
    public Button button(String word, String description, Runnable onClick) {
        Button button = new Button(activity);
        button.setText(word);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(BUTTON_COLOUR);
        button.setContentDescription(description);
        button.setOnClickListener(v -> guard(onClick).run());
        return button;
    }

    public LinearLayout column(View... children) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (View child : children) {
            column.addView(child, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return column;
    }

    /** Runs {@code r} the first time {@code view} is attached to a window. */
    public void onFirstAttach(View view, Runnable r) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                guard(r).run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A non-cancelable, untitled dialog (content set by the caller); {@code onShown} runs when it is shown. */
    public Dialog dialog(Activity host, Runnable onShown) {
        Dialog dialog = new Dialog(host);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setOnShowListener(d -> guard(onShown).run());
        return dialog;
    }

    public static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private VivoAdError whyNotLoadable() {
        if (!VivoAdManager.getInstance().isInitialized()) {
            return new VivoAdError(CODE_NOT_INITIALISED, "ad not loaded: the SDK is not initialised");
        }
        if (positionId == null || positionId.isEmpty()) {
            return new VivoAdError(CODE_NO_POSITION_ID, "ad not loaded: the position id is empty");
        }
        return null;
    }

    private Runnable guard(Runnable r) {
        return () -> {
            if (!destroyed) {
                r.run();
            }
        };
    }
}
