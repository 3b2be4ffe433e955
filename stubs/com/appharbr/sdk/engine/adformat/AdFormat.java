// Stand-in for the AppHarbr SDK's AdFormat (not the real SDK): the ad formats named here.
package com.appharbr.sdk.engine.adformat;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
