/*
 * Loads a vivo unified splash ad under the holder's name and, when ready, puts its view into the
 * container set beforehand. showAd is the entry point: it stores the activity, enables the holder
 * and requests; load outcomes go to the ad listener, show, click, skip and timeout to the
 * callback, and request steps plus clicks are reported through AdReportUtils.
 */
package android.support.v4;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.ixratec.vivo.sdk.event.AdReportUtils;

public class SplashAd extends AdHolder {
    private UnifiedVivoSplashAd splashAd;
    private FrameLayout container;

    /**
     * The container is read when onAdReady fires, so setting it after that has no effect on the
     * delivered view.
     */
    public void setContainer(FrameLayout container) {
        this.container = container;
    }

    /**
     * 加载开屏广告，加载成功后放入容器
     */
    public void showAd(Activity activity) {
        setActivity(activity);
        setEnabled(true);
        requestAd();
    }

    @Override
    public void requestAd() {
        if (getActivity() == null) {
            return;
        }
        AdParams adParams = new AdParams.Builder(getName()).build();
        splashAd = new UnifiedVivoSplashAd(getActivity(), new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View view) {
                if (getAdListener() != null) {
                    getAdListener().onLoadAdSuccess();
                }
                // Nothing is added while disabled or without a container, though success is still
                // reported; removeAllViews makes the splash the container's only child.
                if (isEnabled() && container != null) {
                    container.removeAllViews();
                    container.addView(view);
                }
                AdReportUtils.requestSuccessSplashAd(getName());
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                if (getAdListener() != null) {
                    getAdListener().onLoadAdFail(adError.getMsg());
                }
                AdReportUtils.requestFailSplashAd(getName(), adError.getMsg());
            }

            @Override
            public void onAdShow() {
                if (getCallback() != null) {
                    getCallback().onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (getCallback() != null) {
                    getCallback().onClick();
                }
                AdReportUtils.adClickSplashAd(getName());
            }

            // Skip and time over both end in onClose, so the callback cannot tell them apart.
            @Override
            public void onAdSkip() {
                if (getCallback() != null) {
                    getCallback().onClose();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (getCallback() != null) {
                    getCallback().onClose();
                }
            }
        }, adParams);
        // Started is reported before loadAd; note the constructor takes the listener before the
        // params.
        AdReportUtils.requestStartSplashAd(getName());
        splashAd.loadAd();
    }

    @Override
    public void destroyAd() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }
}
