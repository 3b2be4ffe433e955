// Stand-in for the AppHarbr SDK's AdSdk (not the real SDK): the ad SDKs named here.
package com.appharbr.sdk.engine;

public enum AdSdk {
    FACEBOOK,
    IRONSOURCE
}
