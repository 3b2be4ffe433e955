/*
 * Loads a vivo unified banner under the holder's name and places its view into a caller's
 * container. attachAndLoad stores the activity, enables the holder and starts a request;
 * bannerView is a package-visible field this class only clears, and showAd, setVisibility and
 * destroyBanner do nothing while it is null.
 */
package android.support.v4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.AdParams;

import org.ixratec.vivo.sdk.event.AdReportUtils;

public class BannerAd extends AdHolder {
    private UnifiedVivoBannerAd bannerAd;

    View bannerView;

    public void attachAndLoad(Activity activity) {
        setActivity(activity);
        setEnabled(true);
        requestAd();
    }

    @Override
    public void requestAd() {
        // Without an id or an activity no request is made and no start report is sent.
        if (TextUtils.isEmpty(getName()) || getActivity() == null) {
            return;
        }
        AdParams adParams = new AdParams.Builder(getName()).build();
        bannerAd = new UnifiedVivoBannerAd(getActivity(), adParams, new BannerAdListener(this));
        AdReportUtils.requestStartBannerAd(getName());
        bannerAd.loadAd();
    }

    /**
     * 把已加载的横幅放入容器
     */
    public void showAd(Activity activity, FrameLayout container, FrameLayout.LayoutParams params) {
        if (activity == null || container == null || bannerView == null) {
            return;
        }
        setActivity(activity);
        // A view can have only one parent, so it is detached from any earlier container before
        // addView, which would otherwise throw IllegalStateException.
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        container.addView(bannerView, params);
    }

    public void setVisibility(int visibility) {
        if (bannerView != null) {
            bannerView.setVisibility(visibility);
        }
    }

    void destroyBanner() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        // Cleared even when unattached, so a later showAd returns early until a new view is
        // supplied.
        bannerView = null;
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public void destroyAd() {
        destroyBanner();
    }
}
