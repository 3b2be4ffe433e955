// Stand-in for the vivo ad SDK's interstitial ad (not the real SDK): once loaded, showAd() opens a
// Dialog with an "ad" body and a "close" button; each loaded ad shows once.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoInterstitialAd {

    private final StandInAd ad;
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params,
                                     UnifiedVivoInterstitialAdListener listener) {
        this.ad = new StandInAd(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd() {
        if (!ad.takeReady()) {
            return;
        }
        // the dialog is built and shown on the main thread, whichever thread asked
        ad.post(() -> {
            Dialog dialog = ad.dialog(ad.getActivity(), listener::onAdShow);
            dialog.setContentView(ad.column(
                    ad.body("interstitial", listener::onAdClick),
                    ad.button("关闭", "close", () -> {
                        dialog.dismiss();
                        listener.onAdClose();
                    })));
            dialog.show();
        });
    }
}
