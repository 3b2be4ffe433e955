package mediation.unity.internal;

import static org.junit.Assert.*;

import com.appharbr.sdk.engine.adformat.AdFormat;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.ironsource.unity.androidbridge.AndroidBridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class LevelPlayInterstitialWatcherTest {
    final List<String> heard = new ArrayList<>();
    final LevelPlayInterstitialListener original = () -> heard.add("closed");
    final LevelPlayInterstitialWatcher watcher = new LevelPlayInterstitialWatcher();

    void bridgeListener(LevelPlayInterstitialListener l) throws Exception {
        Field f = AndroidBridge.class.getDeclaredField("mLevelPlayInterstitialWrapper");
        f.setAccessible(true);
        f.set(AndroidBridge.getInstance(), l);
    }

    @Before
    public void reset() throws Exception {
        LevelPlayBridgeHolder.instance = null;
        bridgeListener(original);
        IronSource.setLevelPlayInterstitialListener(original);
    }

    @Test
    public void watchWrapsBridgeListenerOnce_stopRestoresIt() {
        watcher.watchInterstitial();
        LevelPlayInterstitialListener set = IronSource.getLevelPlayInterstitialListener();
        assertNotSame(original, set);
        set.onAdClosed();
        assertEquals(List.of("closed"), heard);
        watcher.watchInterstitial();
        LevelPlayRewardedVideoManualListener rewarded = () -> heard.add("rewarded closed");
        IronSource.setLevelPlayRewardedVideoManualListener(rewarded);
        watcher.stopWatching(AdFormat.REWARDED); // rewarded is not watched: its listener stays
        assertSame(set, IronSource.getLevelPlayInterstitialListener());
        assertSame(rewarded, IronSource.getLevelPlayRewardedVideoManualListener());
        watcher.stopWatching(AdFormat.INTERSTITIAL);
        assertSame(original, IronSource.getLevelPlayInterstitialListener());
        assertFalse(watcher.isWatchingInterstitial.get());
    }

    @Test
    public void noBridgeOrNoListener_setsNothing() throws Exception {
        LevelPlayBridgeHolder.getInstance().bridgeRef = null;
        watcher.watchInterstitial();
        LevelPlayBridgeHolder.instance = null;
        bridgeListener(null);
        watcher.watchInterstitial();
        assertSame(original, IronSource.getLevelPlayInterstitialListener());
        assertFalse(watcher.isWatchingInterstitial.get());
    }
}
