// Stand-in for the vivo ad SDK's native template ad (not the real SDK): once loaded it hands over
// a VivoNativeExpressView (an "ad" body and a "close" button); onAdShow fires when it is attached.
package com.vivo.mobilead.unified.nativeexpress;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

import java.util.function.Consumer;

public class UnifiedVivoNativeExpressAd {

    private final StandInAd ad;
    private final UnifiedVivoNativeExpressAdListener listener;
    private VivoNativeExpressView expressView;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params,
                                      UnifiedVivoNativeExpressAdListener listener) {
        this.ad = new StandInAd(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(() -> listener.onAdReady(makeView()), listener::onAdFailed);
    }

    public void destroy() {
        ad.destroy();
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
    }

    private VivoNativeExpressView makeView() {
        VivoNativeExpressView view = new VivoNativeExpressView(ad.getActivity());
        view.addView(ad.column(
                ad.body("native", unlessDestroyed(view, listener::onAdClick)),
                ad.button("关闭", "close", unlessDestroyed(view, listener::onAdClose))));
        ad.onFirstAttach(view, unlessDestroyed(view, listener::onAdShow));
        expressView = view;
        return view;
    }

    private static Runnable unlessDestroyed(VivoNativeExpressView view, Consumer<VivoNativeExpressView> callback) {
        return () -> {
            if (!view.isDestroyed()) {
                callback.accept(view);
            }
        };
    }
}
