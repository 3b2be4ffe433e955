// Stand-in for the vivo ad SDK's splash ad (not the real SDK): once loaded it hands over a real
// View (an "ad" body and a "skip" button); once attached it counts 5 s down to onAdTimeOver,
// unless skipped or destroyed first.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoSplashAd {

    private static final long SHOW_MILLIS = 5000;

    private final StandInAd ad;
    private final UnifiedVivoSplashAdListener listener;
    private final Runnable timeOver = this::timeOver;
    private View splashView;
    private boolean finished;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        this.ad = new StandInAd(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(() -> listener.onAdReady(makeView()), listener::onAdFailed);
    }

    public void destroy() {
        ad.destroy();
        StandInAd.detach(splashView);
        splashView = null;
    }

    private View makeView() {
        finished = false;
        View view = ad.column(
                ad.body("splash", listener::onAdClick),
                ad.button("跳过", "skip", this::skip));
        ad.onFirstAttach(view, () -> {
            listener.onAdShow();
            ad.postDelayed(timeOver, SHOW_MILLIS);
        });
        splashView = view;
        return view;
    }

    private void skip() {
        if (finished) {
            return;
        }
        finished = true;
        ad.cancel(timeOver);
        listener.onAdSkip();
    }

    private void timeOver() {
        if (finished || ad.isDestroyed()) {
            return;
        }
        finished = true;
        listener.onAdTimeOver();
    }
}
