// Stand-in for the AppHarbr SDK's ironSource rewarded ad handle (not the real SDK): names the ad
// unit it watches.
package com.appharbr.sdk.engine.mediators.ironsource.rewarded;

public class IronsourceRewardedAd {
    public final String adUnitId;

    public IronsourceRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
