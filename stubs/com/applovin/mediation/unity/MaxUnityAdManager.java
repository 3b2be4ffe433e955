// Stand-in for the AppLovin MAX Unity plugin's MaxUnityAdManager (not the real plugin): an ad
// manager instance the plugin holds, nothing more.
package com.applovin.mediation.unity;

public class MaxUnityAdManager {
}
