package p.haeg.ads;

/**
 * What an AdInterceptor is built from: the ad to watch, the publisher's own listener, and the
 * config, ad info, AppHarbr listener and bidding manager its event handlers are given.
 */
public class AdInterceptorParams {

    public final Object ad;
    public final Object publisherListener;
    public final BaseAdConfig adConfig;
    public final Object adInfo;
    public final Object ahListener;
    public final Object biddingManager;

    public AdInterceptorParams(Object ad, Object publisherListener, BaseAdConfig adConfig, Object adInfo,
                               Object ahListener, Object biddingManager) {
        this.ad = ad;
        this.publisherListener = publisherListener;
        this.adConfig = adConfig;
        this.adInfo = adInfo;
        this.ahListener = ahListener;
        this.biddingManager = biddingManager;
    }

    public Object getPublisherListener() {
        return publisherListener;
    }
}
