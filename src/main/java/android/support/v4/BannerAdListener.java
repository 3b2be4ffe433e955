/*
 * Bridges banner events from the vivo unified banner SDK to the owning BannerAd. Load results go
 * to the owner's ad listener and display events go to its callback. Exposure, click and failure
 * are also reported through AdReportUtils under the owner's name.
 */
package android.support.v4;

import android.view.View;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.ixratec.vivo.sdk.event.AdReportUtils;

class BannerAdListener implements UnifiedVivoBannerAdListener {

    final BannerAd owner;

    BannerAdListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        if (owner.getCallback() != null) {
            owner.getCallback().onAdShow();
        }
        AdReportUtils.adExposedBannerAd(owner.getName());
    }

    @Override
    public void onAdReady(View view) {
        // Stored before the listener runs, so onLoadAdSuccess can already read the owner's banner
        // view.
        owner.bannerView = view;
        if (owner.getAdListener() != null) {
            owner.getAdListener().onLoadAdSuccess();
        }
    }

    @Override
    public void onAdFailed(VivoAdError adError) {
        if (owner.getAdListener() != null) {
            owner.getAdListener().onLoadAdFail(adError.getMsg());
        }
        AdReportUtils.requestFailBannerAd(owner.getName(), adError.getMsg());
    }

    @Override
    public void onAdClick() {
        if (owner.getCallback() != null) {
            owner.getCallback().onClick();
        }
        // A click tears the banner down just as a close does, after the callback has been told.
        owner.destroyBanner();
        AdReportUtils.adClickBannerAd(owner.getName());
    }

    @Override
    public void onAdClose() {
        if (owner.getCallback() != null) {
            owner.getCallback().onClose();
        }
        owner.destroyBanner();
    }
}
