/*
 * Loads vivo interstitial ads by name and hands the loaded ones on to a shared queue.
 * loadInterstitial creates a fresh helper wired to an InterstitialLoadCallback, starts the request
 * and then disables auto-show. The SDK listener built in requestAd reports each stage through
 * AdReportUtils and forwards load results to that callback. Closing a shown ad starts the next
 * load, and the static retryCount stops new loads once it reaches 2.
 */
package android.support.v4;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.event.AdReportUtils;

public class InterstitialAdHelper extends AdHolder {

    /**
     * Shared by every helper: a successful load resets it to 0, and each new load checks it
     * against 2, so its value gates all interstitial requests process-wide.
     */
    public static int retryCount;

    static {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    }

    public static void loadInterstitial(Activity activity, String name, CompleteCallback callback) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // With two or more recorded retries no request is made, but the caller's callback still
        // fires so its flow continues.
        if(retryCount>=2){
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }

        InterstitialAdHelper interstitialAdHelper = new InterstitialAdHelper();
        interstitialAdHelper.setName(name);
        interstitialAdHelper.setAdListener(new InterstitialLoadCallback(name, activity, callback, interstitialAdHelper));
        interstitialAdHelper.setActivity(activity);
        interstitialAdHelper.requestAd();
        // Runs after requestAd, so any ready event delivered after this point skips the immediate
        // show in onAdReady and the helper only waits in the queue.
        interstitialAdHelper.setEnabled(false);
    }

    private UnifiedVivoInterstitialAd interstitialAd;

    @Override
    public void requestAd() {
        if (getActivity() == null) {
            return;
        }
        // The helper's name is the only value given to the SDK params.
        AdParams adParams = new AdParams.Builder(getName()).build();

        interstitialAd = new UnifiedVivoInterstitialAd(getActivity(), adParams,
                new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        if (getAdListener() != null) {
                            getAdListener().onLoadAdSuccess();
                        }
                        // The ad is shown at once only when enabled; either way it has already
                        // been handed to the load listener above.
                        if (isEnabled()) {
                            showAd(getActivity());
                        }
                        AdReportUtils.requestSuccessPlugScreenAd(getName());
                    }

                    @Override
                    public void onAdShow() {
                        if (getCallback() != null) {
                            getCallback().onAdShow();
                        }
                        AdReportUtils.adExposedPlugScreenAd(getName());
                    }

                    @Override
                    public void onAdClick() {
                        if (getCallback() != null) {
                            getCallback().onClick();
                        }
                        AdReportUtils.adClickPlugAd(getName());
                    }

                    @Override
                    public void onAdClose() {
                        if (getCallback() != null) {
                            getCallback().onClose();
                        }
                        // Preloads the next interstitial with no completion callback; if that load
                        // succeeds, InterstitialLoadCallback enqueues the new helper.
                        loadInterstitial(getActivity(), getName(), null);
                    }

                    @Override
                    public void onAdFailed(VivoAdError adError) {
                        String errorMessage = adError.getMsg();
                        if (getAdListener() != null) {
                            getAdListener().onLoadAdFail(errorMessage);
                        }
                        AdReportUtils.requestFailPlugScreenAd(getName(), errorMessage);
                    }
                });
        interstitialAd.loadAd();
        AdReportUtils.requestStartPlugScreenAd(getName());
    }

    @Override
    public void destroyAd() {
        try {
            if (interstitialAd != null) {
                // Only the reference is dropped; a later showAd on this helper then returns
                // without showing anything.
                interstitialAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAd(Activity activity) {
        if (activity == null) {
            return;
        }
        // The activity is recorded before the null check on the ad, so it is updated even when
        // nothing is shown.
        setActivity(activity);
        if (interstitialAd == null) {
            return;
        }
        interstitialAd.showAd();
    }

}
