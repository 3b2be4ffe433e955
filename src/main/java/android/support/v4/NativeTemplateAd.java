/*
 * Loads a vivo native express template ad under the holder's name and shows its view in a caller's
 * container. Load outcomes go to the holder's ad listener and display events to its callback, most
 * also reported through AdReportUtils; the view captured in onAdReady is what showAd later
 * attaches, and destroyAd releases both view and ad.
 */
package android.support.v4;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativeexpress.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativeexpress.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativeexpress.VivoNativeExpressView;

import org.ixratec.vivo.sdk.event.AdReportUtils;

public class NativeTemplateAd extends AdHolder {
    private UnifiedVivoNativeExpressAd templateAd;
    private VivoNativeExpressView templateView;

    @Override
    public void requestAd() {
        // Only the activity is checked here; the name goes to AdParams as it is.
        if (getActivity() == null) {
            return;
        }
        AdParams adParams = new AdParams.Builder(getName()).build();
        templateAd = new UnifiedVivoNativeExpressAd(getActivity(), adParams, new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView view) {
                // Keeping the view here is what lets showAd work; until this fires, showAd returns
                // without adding anything.
                templateView = view;
                if (getAdListener() != null) {
                    getAdListener().onLoadAdSuccess();
                }
                AdReportUtils.requestSuccessTempAd(getName());
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                if (getAdListener() != null) {
                    getAdListener().onLoadAdFail(adError.getMsg());
                }
                AdReportUtils.requestFailTempAd(getName(), adError.getMsg());
            }

            @Override
            public void onAdClick(VivoNativeExpressView view) {
                if (getCallback() != null) {
                    getCallback().onClick();
                }
                AdReportUtils.adClickTempAd(getName());
            }

            @Override
            public void onAdShow(VivoNativeExpressView view) {
                if (getCallback() != null) {
                    getCallback().onAdShow();
                }
                AdReportUtils.adExposedTempAd(getName());
            }

            @Override
            public void onAdClose(VivoNativeExpressView view) {
                // Close is passed to the callback but, unlike show and click, not reported.
                if (getCallback() != null) {
                    getCallback().onClose();
                }
            }
        });
        // The start report is sent before loadAd, so it precedes any success or failure report
        // from the listener.
        AdReportUtils.requestStartTempAd(getName());
        templateAd.loadAd();
    }

    /**
     * 把已加载的模板广告放入容器
     */
    public void showAd(Activity activity, FrameLayout container, FrameLayout.LayoutParams params) {
        if (activity == null || container == null || templateView == null) {
            return;
        }
        setActivity(activity);
        // Detaches the view from an earlier container first, since a view with a parent cannot be
        // added again.
        if (templateView.getParent() != null) {
            ((ViewGroup) templateView.getParent()).removeView(templateView);
        }
        container.addView(templateView, params);
    }

    @Override
    public void destroyAd() {
        if (templateView != null) {
            // The view is destroyed before the ad that produced it, and both fields are cleared so
            // showAd returns early afterwards.
            templateView.destroy();
            templateView = null;
        }
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }
}
