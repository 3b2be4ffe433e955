/*
 * Drives the SDK's template, splash and preload-cache ad paths on a Robolectric activity at xhdpi,
 * where one dp is two pixels. Each test calls initAds from AdTestBase, puts ids into the
 * AdIdConfig singleton, triggers ManagerAdUtils, SplashManager or AdCacheManager, and then lets
 * pending work run with idle, idleFor or settle. Only after that does it read the decor view, a
 * container, the latest dialog or the two ad queues. The timed tests depend on the exact idleFor
 * totals shown, because retries and next ids are expected at 5 s steps.
 */
package org.ixratec.vivo.sdk.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.AdEventListener;
import android.support.v4.AdLoadListener;
import android.support.v4.InterstitialAdQueue;
import android.support.v4.RewardVideoAdQueue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.ixratec.vivo.sdk.base.ManagerAdUtils;
import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.ixratec.vivo.sdk.common.manager.SplashManager;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * xhdpi gives density 2, which is why 360x300 dp is checked as 720x600 px below.
 */
@Config(qualifiers = "xhdpi")
public class TemplateSplashCacheAdTest extends AdTestBase {

    /** The template ad is centred in the decor view at 360x300 dp; close removes it; no id: the interstitial. */
    @Test
    public void showTemp_centred_closeRemoves_failureFallsBackToInterstitial() throws Exception {
        initAds();
        // A single template id, so showTemp has something to load.
        AdIdConfig.getInstance().setNativeTmpIds(new String[]{"template-1"});
        ManagerAdUtils.showTemp(activity);
        idle();
        View ad = adView(decor, 2);
        assertSame(decor, ad.getParent());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ad.getLayoutParams();
        assertEquals(Gravity.CENTER, lp.gravity);
        // 360 dp times density 2 gives 720 px; 300 dp gives 600 px.
        assertEquals(720, lp.width);
        assertEquals(600, lp.height);
        click(decor, "close");
        // Closing detaches the view, so the reference kept in ad now has no parent.
        assertNull(ad.getParent());

        // The test relies on this getter returning the live list, since the template view must not
        // reappear after the clear.
        AdIdConfig.getInstance().getNativeTmpIds().clear();
        AdIdConfig.getInstance().setInterstitalVideoIds(new String[]{"inter-video-1"});
        // With ads closed, showTemp must open nothing at all, not even the fallback below.
        GameConfig.getInstance().setAdOpen(false);
        ManagerAdUtils.showTemp(activity); // ads closed: nothing
        settle();
        assertNull(latestDialog());
        GameConfig.getInstance().setAdOpen(true);
        ManagerAdUtils.showTemp(activity);
        settle();
        assertNull(adView(decor, 2));
        // With no template id and ads open, the interstitial video id set above is shown as a
        // dialog holding an ad view.
        assertFalse("interstitial instead", find(latestDialog(), "ad").isEmpty());
    }

    /** The splash view lands in the container; load, show, click and skip reach the listeners; no id: nothing. */
    @Test
    public void loadSplashAd_inContainer_callbacks_noIdNothing() {
        initAds();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdLoadListener load = new AdLoadListener() {
            public void onLoadAdSuccess() { log.add("loaded"); }
            public void onLoadAdFail(String error) { log.add("fail"); }
        };
        AdEventListener events = new AdEventListener() {
            public void onAdShow() { log.add("show"); }
            public void onClick() { log.add("click"); }
            public void onClose() { log.add("close"); }
            public void onReward() { log.add("reward"); }
        };
        // Without a splash id, loadSplashAd neither calls a listener nor adds a view.
        SplashManager.getInstance().loadSplashAd(activity, container, load, events); // no splash id
        idle();
        assertTrue(log.isEmpty());
        assertEquals(0, container.getChildCount());

        AdIdConfig.getInstance().setHopSplashId(new String[]{"splash-1"});
        SplashManager.getInstance().loadSplashAd(activity, container, load, events);
        idle();
        // Exactly one child, the splash view itself.
        assertEquals(1, container.getChildCount());
        click(container, "ad");
        click(container, "skip");
        // Load success comes before show, skip is reported as onClose, and onReward never fires
        // for a splash.
        assertEquals(Arrays.asList("loaded", "show", "click", "close"), log);
    }

    /** Interstitial and reward ads preloaded into their caches, one id after the other, 5 s apart; again for a later activity. */
    @Test
    public void perCacheLoad_fillsBothCachesIdsInTurn() {
        initAds();
        AdIdConfig ids = AdIdConfig.getInstance();
        ids.setInterstitalVideoIds(new String[]{"inter-video-1", "inter-video-2"});
        ids.setRewardId(new String[]{"reward-1", "reward-2"});
        AdCacheManager.getInstance().perCacheLoad(activity);
        idle();
        idleFor(5_000);
        // The first idle runs the first load of each kind and the 5 s step the second id; the
        // extra minute proves no further loads follow, because each queue then holds exactly one
        // entry per id.
        idleFor(60_000);
        for (List<AdId> list : Arrays.asList(ids.getInterstitalVideoIds(), ids.getRewardId())) {
            // This reference comparison relies on the getter returning the same list object each
            // time it is called.
            boolean inter = list == ids.getInterstitalVideoIds();
            for (AdId id : list) {
                // Queue order must match id order; the interstitial queue is drained with takeNext
                // and the reward queue with poll.
                assertEquals(id.value, inter ? InterstitialAdQueue.getInstance().takeNext().getName()
                        : RewardVideoAdQueue.getInstance().poll().getName());
            }
        }
        assertNull(InterstitialAdQueue.getInstance().takeNext());
        assertNull(RewardVideoAdQueue.getInstance().poll());

        activity.finish();
        // After the first activity finishes, a fresh activity starts loading again from the first
        // id of each list.
        AdCacheManager.getInstance().perCacheLoad(Robolectric.buildActivity(Activity.class).setup().get());
        idle();
        assertEquals(ids.getInterstitalVideoIds().get(0).value, InterstitialAdQueue.getInstance().takeNext().getName());
        assertEquals(ids.getRewardId().get(0).value, RewardVideoAdQueue.getInstance().poll().getName());
    }

    /** Ads closed: no interstitial; a failing id is tried twice, 5 s apart, then the next id. */
    @Test
    public void perCacheLoad_adsClosedNoInterstitial_twoTriesPerId() {
        // Ads are closed before loading, which is why the interstitial queue stays empty at the
        // end.
        GameConfig.getInstance().setAdOpen(false);
        AdIdConfig ids = AdIdConfig.getInstance();
        ids.setInterstitalVideoIds(new String[]{"inter-video-1"});
        ids.setRewardId(new String[]{"reward-1", "reward-2"});
        AdCacheManager.getInstance().perCacheLoad(activity); // SDK not initialised: the first id fails
        idle();
        idleFor(5_000); // second try of the first id fails too
        initAds();
        // The first id failed at 0 and at 5 s, so the next id is due 5 s later, at 10 s: after
        // 9999 ms nothing is queued yet.
        idleFor(4_999);
        assertNull(RewardVideoAdQueue.getInstance().poll());
        idleFor(1);
        // The second id in the list's current order, since the setter shuffles.
        assertEquals(ids.getRewardId().get(1).value, RewardVideoAdQueue.getInstance().poll().getName());
        idleFor(60_000);
        // Once the list is used up, nothing more is loaded.
        assertNull(RewardVideoAdQueue.getInstance().poll());
        assertNull(InterstitialAdQueue.getInstance().takeNext());
    }
}
