/*
 * Loads a vivo unified reward video under the holder's name and shows it when ready if the holder
 * is enabled, otherwise leaves it loaded for a later showAd. Load outcomes go to the ad listener,
 * show, click, close and reward verification to the callback, and start, success, failure, click
 * and exposure are reported through AdReportUtils.
 */
package android.support.v4;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.ixratec.vivo.sdk.event.AdReportUtils;

public class RewardVideoAd extends AdHolder {
    private UnifiedVivoRewardVideoAd rewardVideoAd;

    @Override
    public void requestAd() {
        // No activity means no ad object is built, so showAd keeps returning early.
        if (getActivity() == null) {
            return;
        }
        AdParams adParams = new AdParams.Builder(getName()).build();
        rewardVideoAd = new UnifiedVivoRewardVideoAd(getActivity(), adParams, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                if (getAdListener() != null) {
                    getAdListener().onLoadAdSuccess();
                }
                // The ad listener hears success first, then an enabled holder shows at once on the
                // stored activity.
                if (isEnabled()) {
                    showAd(getActivity());
                }
                AdReportUtils.requestSuccessRewardVideoAd(getName());
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                if (getAdListener() != null) {
                    getAdListener().onLoadAdFail(adError.getMsg());
                }
                AdReportUtils.requestFailRewardVideoAd(getName(), adError.getMsg());
            }

            @Override
            public void onAdClick() {
                if (getCallback() != null) {
                    getCallback().onClick();
                }
                AdReportUtils.adClickRewardVideoAd(getName());
            }

            @Override
            public void onAdShow() {
                if (getCallback() != null) {
                    getCallback().onAdShow();
                }
                AdReportUtils.adExposedRewardVideoAd(getName());
            }

            @Override
            public void onAdClose() {
                if (getCallback() != null) {
                    getCallback().onClose();
                }
            }

            @Override
            public void onRewardVerify() {
                if (getCallback() != null) {
                    getCallback().onReward();
                }
            }
        });
        AdReportUtils.requestStartRewardVideoAd(getName());
        rewardVideoAd.loadAd();
    }

    public void showAd(Activity activity) {
        // Returns early when no load was requested or after destroyAd cleared the ad.
        if (activity == null || rewardVideoAd == null) {
            return;
        }
        setActivity(activity);
        rewardVideoAd.showAd(activity);
    }

    @Override
    public void destroyAd() {
        // Only the reference is cleared; a later showAd returns early.
        rewardVideoAd = null;
    }
}
