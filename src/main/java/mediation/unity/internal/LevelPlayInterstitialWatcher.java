package mediation.unity.internal;

import android.util.Log;

import com.appharbr.sdk.engine.AdSdk;
import com.appharbr.sdk.engine.AppHarbr;
import com.appharbr.sdk.engine.adformat.AdFormat;
import com.appharbr.sdk.engine.mediators.ironsource.interstitial.IronsourceInterstitialAd;
import com.appharbr.sdk.engine.mediators.ironsource.rewarded.IronsourceRewardedAd;
import com.appharbr.unity.mediation.AHUnityMediators;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.unity.androidbridge.AndroidBridge;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Replaces the listener that the IronSource Unity AndroidBridge installed for LevelPlay
 * interstitials with one monitored by AppHarbr, and puts the bridge's listener back when watching
 * stops. watchInterstitial gets the bridge through LevelPlayBridgeHolder and reads its wrapper
 * listener from a named field. It hands that listener to AppHarbr.addInterstitial and installs the
 * returned listener on IronSource. The atomic flags record whether a wrapped listener is
 * installed, so a repeated watch call does nothing and stopWatching reinstalls the saved listener
 * only when one was actually replaced. The rewarded fields mirror the interstitial ones, but
 * nothing here starts rewarded watching.
 */
public final class LevelPlayInterstitialWatcher {

    public final AtomicBoolean isWatchingInterstitial;
    /**
     * Weak, so the watcher does not keep the bridge's listener alive; stopWatching restores
     * whatever it still points to, which is null once the referent has been collected.
     */
    public WeakReference<LevelPlayInterstitialListener> interstitialListenerRef;
    /**
     * The same instance is passed to AppHarbr when adding and when removing, so it identifies this
     * interstitial registration.
     */
    public final IronsourceInterstitialAd interstitialAd;
    public final AtomicBoolean isWatchingRewarded;
    /**
     * Final and set to an empty reference in the constructor, so the REWARDED case of stopWatching
     * passes null to IronSource.
     */
    public final WeakReference<LevelPlayRewardedVideoManualListener> rewardedListenerRef;

    public final IronsourceRewardedAd rewardedAd;


    public LevelPlayInterstitialWatcher() {
        isWatchingInterstitial = new AtomicBoolean(false);
        interstitialListenerRef = new WeakReference<>(null);
        interstitialAd = new IronsourceInterstitialAd("");
        isWatchingRewarded = new AtomicBoolean(false);
        rewardedListenerRef = new WeakReference<>(null);
        rewardedAd = new IronsourceRewardedAd("");
    }

    public final void watchInterstitial() {
        // Checking the flag first makes a second call a no-op, so the already wrapped listener is
        // not wrapped again.
        if (isWatchingInterstitial.get()) {
            return;
        }

        try {
            // Creates the shared holder lazily, under its lock, before its bridge reference is
            // read.
            if (LevelPlayBridgeHolder.instance == null) {
                synchronized (LevelPlayBridgeHolder.lock) {
                    if (LevelPlayBridgeHolder.instance == null) {
                        LevelPlayBridgeHolder.instance = new LevelPlayBridgeHolder();
                    }
                }
            }
            Reference<AndroidBridge> currentReference = LevelPlayBridgeHolder.instance.bridgeRef;
            // Gives up with a debug log when the holder has no bridge reference or the bridge has
            // been collected.
            if ((currentReference != null ? currentReference.get() : null) == null) {
                if (AHUnityMediators.isPublisherRunOnDebug) {
                    Log.e("AppHarbrUnityPackage", "[1008] Couldn't Watch LevelPlay Interstitial");
                }
                return;
            }
            Reference<AndroidBridge> reference = LevelPlayBridgeHolder.getInstance().bridgeRef;
            AndroidBridge androidBridge = reference != null ? reference.get() : null;
            // Takes the bridge's own listener from its mLevelPlayInterstitialWrapper field, so it
            // can be given to AppHarbr now and restored later.
            LevelPlayInterstitialListener bridgeListener = (LevelPlayInterstitialListener) ReflectionUtils.getFieldValue(androidBridge, "mLevelPlayInterstitialWrapper", LevelPlayInterstitialListener.class);
            interstitialListenerRef = new WeakReference<>(bridgeListener);
            LevelPlayInterstitialListener listener = (LevelPlayInterstitialListener) AppHarbr.addInterstitial(AdSdk.IRONSOURCE,
                    interstitialAd, interstitialListenerRef.get(), AHUnityMediators.ahAnalyze);
            // The flag is set only when AppHarbr returns a listener; a null result leaves
            // IronSource's listener untouched, and a later call can try again.
            if (listener != null) {
                isWatchingInterstitial.set(true);
                IronSource.setLevelPlayInterstitialListener(listener);
                if (AHUnityMediators.isPublisherRunOnDebug) {
                    Log.i("AppHarbrUnityPackage", "AppHarbr is watching LevelPlay Interstitial");
                }
            }

        } catch (Exception e) {
            // Any exception on the way is swallowed; it is logged only when the publisher debug
            // flag is on.
            if (AHUnityMediators.isPublisherRunOnDebug) {
                Log.e("AppHarbrUnityPackage", "[1009] Couldn't Watch LevelPlay Interstitial");
            }
        }
    }

    /**
     * The AppHarbr removal runs even when nothing is being watched, while the saved listener is
     * reinstalled only when the flag shows a wrapped one replaced it. Formats other than
     * INTERSTITIAL and REWARDED are ignored.
     */
    public final void stopWatching(AdFormat adFormat) {
        switch (adFormat) {
            case INTERSTITIAL:
                AppHarbr.removeInterstitial(interstitialAd);
                if (isWatchingInterstitial.get()) {
                    IronSource.setLevelPlayInterstitialListener(interstitialListenerRef.get());
                }
                // Clearing the flag lets a later watchInterstitial wrap the listener again.
                isWatchingInterstitial.set(false);
                if (AHUnityMediators.isPublisherRunOnDebug) {
                    Log.i("AppHarbrUnityPackage", "AppHarbr is stop watching LevelPlay Interstitial");
                    return;
                }
                return;
            case REWARDED:
                AppHarbr.removeRewardedAd(rewardedAd);
                if (isWatchingRewarded.get()) {
                    IronSource.setLevelPlayRewardedVideoManualListener(rewardedListenerRef.get());
                }
                isWatchingRewarded.set(false);
                return;
            default:
                return;
        }
    }
}
