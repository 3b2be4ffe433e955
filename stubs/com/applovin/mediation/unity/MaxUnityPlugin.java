// Stand-in for the AppLovin MAX Unity plugin's MaxUnityPlugin (not the real plugin): the static
// fields the plugin fills when the game initialises MAX, under the older (sAdManager, sSdk) and the
// newer (adManager, sdk) names. They are empty until someone sets them, as before initialisation;
// VERSION says which plugin generation this is.
package com.applovin.mediation.unity;

import com.applovin.sdk.AppLovinSdk;

public class MaxUnityPlugin {
    public static String VERSION = "stand-in";

    public static MaxUnityAdManager sAdManager;
    public static AppLovinSdk sSdk;

    public static MaxUnityAdManager adManager;
    public static AppLovinSdk sdk;
}
