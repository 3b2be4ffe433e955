// Stand-in for the ironSource LevelPlay Unity plugin's AndroidBridge (not the real plugin): the one
// bridge instance, and the private interstitial listener it keeps (empty until set).
package com.ironsource.unity.androidbridge;

import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

public class AndroidBridge {
    private static AndroidBridge sInstance;

    private LevelPlayInterstitialListener mLevelPlayInterstitialWrapper;

    public static synchronized AndroidBridge getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidBridge();
        }
        return sInstance;
    }
}
