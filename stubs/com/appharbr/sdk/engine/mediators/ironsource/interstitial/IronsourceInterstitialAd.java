// Stand-in for the AppHarbr SDK's ironSource interstitial ad handle (not the real SDK): names the
// ad unit it watches.
package com.appharbr.sdk.engine.mediators.ironsource.interstitial;

public class IronsourceInterstitialAd {
    public final String adUnitId;

    public IronsourceInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
