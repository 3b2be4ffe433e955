// Stand-in for the vivo ad SDK's banner ad (not the real SDK): once loaded it hands over a real
// View (an "ad" body and a "close" button); onAdShow fires when that view is attached to a window.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoBannerAd {

    private final StandInAd ad;
    private final UnifiedVivoBannerAdListener listener;
    private View bannerView;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.ad = new StandInAd(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(() -> listener.onAdReady(makeView()), listener::onAdFailed);
    }

    public void destroy() {
        ad.destroy();
        StandInAd.detach(bannerView);
        bannerView = null;
    }

    private View makeView() {
        LinearLayout view = new LinearLayout(ad.getActivity());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.addView(ad.body("banner", listener::onAdClick),
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        view.addView(ad.button("关闭", "close", listener::onAdClose));
        ad.onFirstAttach(view, listener::onAdShow);
        bannerView = view;
        return view;
    }
}
