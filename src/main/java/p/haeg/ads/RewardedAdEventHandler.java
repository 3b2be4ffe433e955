package p.haeg.ads;

/**
 * Follows one loaded rewarded ad through its life: the load, each impression and click, and the
 * close.
 */
public class RewardedAdEventHandler {

    public final AdEventHandlerParams params;
    public Object loadedAd;
    public int impressions;
    public int clicks;
    public boolean closed;

    public RewardedAdEventHandler(AdEventHandlerParams params) {
        this.params = params;
    }

    public void onAdLoaded(Object ad) {
        loadedAd = ad;
    }

    public void onAdImpression(Object ad) {
        impressions++;
    }

    public void onAdClicked() {
        clicks++;
    }

    public void onAdClosed() {
        closed = true;
    }
}
