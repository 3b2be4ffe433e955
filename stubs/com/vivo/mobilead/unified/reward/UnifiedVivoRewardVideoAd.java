// Stand-in for the vivo ad SDK's reward video ad (not the real SDK): once loaded, showAd(activity)
// opens a Dialog in place of the video; its "reward" button plays the video being watched to the
// end (onRewardVerify, once per showing), "close" dismisses it.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.app.Dialog;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoRewardVideoAd {

    private final StandInAd ad;
    private final UnifiedVivoRewardVideoAdListener listener;
    private boolean rewarded;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.ad = new StandInAd(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        ad.load(listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        if (activity == null || !ad.takeReady()) {
            return;
        }
        rewarded = false;
        // the dialog is built and shown on the main thread, whichever thread asked
        ad.post(() -> {
            Dialog dialog = ad.dialog(activity, listener::onAdShow);
            dialog.setContentView(ad.column(
                    ad.body("reward video", listener::onAdClick),
                    ad.button("领取奖励", "reward", this::videoWatched),
                    ad.button("关闭", "close", () -> {
                        dialog.dismiss();
                        listener.onAdClose();
                    })));
            dialog.show();
        });
    }

    private void videoWatched() {
        if (!rewarded) {
            rewarded = true;
            listener.onRewardVerify();
        }
    }
}
