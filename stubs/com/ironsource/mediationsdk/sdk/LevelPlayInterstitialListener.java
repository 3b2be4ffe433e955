// Stand-in for the ironSource LevelPlay SDK's interstitial listener (not the real SDK): one event,
// enough for a listener to be handed on and called.
package com.ironsource.mediationsdk.sdk;

public interface LevelPlayInterstitialListener {
    void onAdClosed();
}
