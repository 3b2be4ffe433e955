package p.haeg.ads;

/**
 * What an ad event handler is built from, for one loaded ad.
 */
public class AdEventHandlerParams {

    public final BaseAdConfig adConfig;
    public final AdWrapper adWrapper;
    public final Object ad;
    public final Object adInfo;
    public final Object ahListener;
    public final Object extra;
    public final Object biddingManager;

    public AdEventHandlerParams(BaseAdConfig adConfig, AdWrapper adWrapper, Object ad, Object adInfo,
                                Object ahListener, Object extra, Object biddingManager) {
        this.adConfig = adConfig;
        this.adWrapper = adWrapper;
        this.ad = ad;
        this.adInfo = adInfo;
        this.ahListener = ahListener;
        this.extra = extra;
        this.biddingManager = biddingManager;
    }
}
