// Stand-in for the vivo ad SDK's floating icon ad (not the real SDK): once loaded, showAd(activity)
// puts a small icon (an "ad" body and a "close" button) on the activity's decor view.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoFloatIconAd {

    private final StandInAd ad;
    private final UnifiedVivoFloatIconAdListener listener;
    private LinearLayout iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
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
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout icon = ad.column(
                ad.body("icon", listener::onAdClick),
                ad.button("关闭", "close", () -> {
                    removeIcon();
                    listener.onAdClose();
                }));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL);
        removeIcon();
        decor.addView(icon, lp);
        iconView = icon;
        ad.post(listener::onAdShow);
    }

    public void destroy() {
        ad.destroy();
        removeIcon();
    }

    private void removeIcon() {
        StandInAd.detach(iconView);
        iconView = null;
    }
}
