package p.haeg.ads;

import java.lang.ref.WeakReference;

/**
 * Watches one ad of type T: a subclass hands its own listener to the ad (getAdListener()) and
 * feeds the events of the current load to eventCallback.
 */
public abstract class AdInterceptor<T> {

    public final WeakReference<T> adReference;
    public final BaseAdConfig adConfig;
    public final Object adInfo;
    public final Object ahListener;
    public final Object biddingManager;
    public RewardedAdEventHandler eventCallback;

    @SuppressWarnings("unchecked")
    public AdInterceptor(AdInterceptorParams params) {
        adReference = new WeakReference<>((T) params.ad);
        adConfig = params.adConfig;
        adInfo = params.adInfo;
        ahListener = params.ahListener;
        biddingManager = params.biddingManager;
    }

    public abstract Object getListener();

    public abstract Object getAdListener();

    public abstract void startMonitoring();

    public abstract void stopMonitoring();

    /**
     * Starts a new load: the handler of the previous one gets no further events.
     */
    public void resetAd() {
        eventCallback = null;
    }

    /**
     * Stops watching: no handler, and the ad is no longer tracked, so a later load of it is not
     * picked up.
     */
    public void release() {
        stopMonitoring();
        eventCallback = null;
        adReference.clear();
    }
}
