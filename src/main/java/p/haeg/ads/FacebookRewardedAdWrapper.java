/*
 * Puts SDK event handling in front of the publisher's server-to-server rewarded video listener.
 * getListener() and getAdListener() return the one adEventListener instance. Each callback that
 * has SDK handling runs eventCallback first, when it is set, and then the publisher's listener.
 * Each load of the tracked ad makes a new eventCallback. After release() the callbacks no longer
 * reach the publisher.
 */
package p.haeg.ads;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;

public class FacebookRewardedAdWrapper extends AdInterceptor<RewardedVideoAd> {

    public S2SRewardedVideoAdListener s2sListener;

    public FacebookRewardedAdWrapper(AdInterceptorParams params) {
        super(params);
        // The cast throws ClassCastException if the publisher listener is of another type; a null
        // listener passes, and every callback then skips it.
        s2sListener = (S2SRewardedVideoAdListener) params.getPublisherListener();
    }

    @Override
    public Object getListener() {
        return adEventListener;
    }

    @Override
    public Object getAdListener() {
        return getListener();
    }

    @Override
    public void startMonitoring() {

    }

    @Override
    public void stopMonitoring() {

    }

    /**
     * hint and network are ignored; the wrapper is built from the ad and its placement id alone.
     */
    public AdWrapper createAdWrapper(RewardedVideoAd adReferenceForLoad, String hint, Object network) {
        return new AdWrapper(AdSdk.FACEBOOK, adReferenceForLoad, AdFormat.REWARDED, adReferenceForLoad.getPlacementId());
    }

    @Override
    public void release() {
        super.release();
        s2sListener = null;
    }

    public final S2SRewardedVideoAdListener adEventListener = new S2SRewardedVideoAdListener() {
        @Override
        public void onAdClicked(Ad ad) {
            if (eventCallback != null) {
                eventCallback.onAdClicked();
            }
            if (s2sListener != null) {
                s2sListener.onAdClicked(ad);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Identity comparison: a load for any other ad instance skips the SDK handling but
            // still reaches the publisher.
            if (adReference.get() == ad) {
                // The previous ad state is reset before the new handler is built, so events after
                // this load go to a handler tied to this ad.
                resetAd();
                eventCallback = new RewardedAdEventHandler(new AdEventHandlerParams(adConfig, createAdWrapper(adReference.get(), null, null), adReference.get(), adInfo, ahListener, null, biddingManager));
                eventCallback.onAdLoaded(adReference.get());
            }
            if (s2sListener != null) {
                s2sListener.onAdLoaded(ad);
            }
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Errors, reward-server results and video completion reach only the publisher; the SDK
            // handler is not told.
            if (s2sListener != null) {
                s2sListener.onError(ad, error);
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            if (eventCallback != null) {
                eventCallback.onAdImpression(ad);
            }
            if (s2sListener != null) {
                s2sListener.onLoggingImpression(ad);
            }
        }

        @Override
        public void onRewardServerFailed() {
            if (s2sListener != null) {
                s2sListener.onRewardServerFailed();
            }
        }

        @Override
        public void onRewardServerSuccess() {
            if (s2sListener != null) {
                s2sListener.onRewardServerSuccess();
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            if (eventCallback != null) {
                eventCallback.onAdClosed();
            }
            if (s2sListener != null) {
                s2sListener.onRewardedVideoClosed();
            }
        }

        @Override
        public void onRewardedVideoCompleted() {
            if (s2sListener != null) {
                s2sListener.onRewardedVideoCompleted();
            }
        }
    };
}
