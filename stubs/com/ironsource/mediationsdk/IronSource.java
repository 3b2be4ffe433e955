// Stand-in for the ironSource LevelPlay SDK's IronSource entry point (not the real SDK): keeps the
// interstitial and rewarded listeners last set, to be read back.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

public class IronSource {
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoManualListener rewardedVideoManualListener;

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedVideoManualListener = listener;
    }

    public static LevelPlayInterstitialListener getLevelPlayInterstitialListener() {
        return interstitialListener;
    }

    public static LevelPlayRewardedVideoManualListener getLevelPlayRewardedVideoManualListener() {
        return rewardedVideoManualListener;
    }
}
