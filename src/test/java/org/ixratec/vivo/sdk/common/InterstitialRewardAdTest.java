/*
 * Covers the interstitial and reward-video paths: ManagerAdUtils.showInter and showReward, which
 * fall back to each other, the cache-first showCacheAd of InterstitialManager and RewardManager,
 * and InterstitialAdHelper's load with retries. Ads appear as dialogs, and isReward tells a reward
 * video from an interstitial by its "reward" button. Loads go through the primary thread pool, so
 * tests call settle before reading latestDialog. The showBack listener records callbacks in log,
 * which is compared in order. InterstitialAdHelper.retryCount and the ad queues are static state
 * carried between steps within a test.
 */
package org.ixratec.vivo.sdk.common;

import static org.junit.Assert.*;

import android.support.v4.InterstitialAdHelper;
import android.support.v4.InterstitialAdQueue;
import android.view.View;

import org.ixratec.vivo.sdk.base.ManagerAdUtils;
import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.ixratec.vivo.sdk.common.manager.InterstitialManager;
import org.ixratec.vivo.sdk.common.manager.RewardManager;
import org.ixratec.vivo.sdk.config.AdIdConfig;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class InterstitialRewardAdTest extends AdTestBase {

    /**
     * A dialog counts as a reward video when a view is found under "reward"; the interstitial
     * dialogs checked here have none.
     */
    private static boolean isReward(View dialog) {
        return !find(dialog, "reward").isEmpty();
    }

    /** showInter loads and shows an interstitial; with no id the reward ad comes instead; ads closed: nothing. */
    @Test
    public void showInter_loadsAndShows_failureFallsBackToReward() throws Exception {
        initAds();
        AdIdConfig.getInstance().setRewardId(new String[]{"reward-1"});
        ManagerAdUtils.showInter(activity); // no interstitial video id
        settle();
        // With only a reward id set, the failed interstitial falls back to the reward video
        // dialog.
        assertTrue("reward instead", isReward(latestDialog()));

        AdIdConfig.getInstance().setInterstitalVideoIds(new String[]{"inter-video-1"});
        ManagerAdUtils.showInter(activity);
        settle();
        View dialog = latestDialog();
        assertFalse(isReward(dialog));
        click(dialog, "close");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closing dismisses the dialog and preloads the same id again, so the queue holds
        // inter-video-1.
        assertEquals("preloaded again after close", "inter-video-1", InterstitialAdQueue.getInstance().takeNext().getName());

        // Clears the latest-dialog record, so a null after showInter with ads closed proves that
        // no dialog was created.
        ShadowDialog.reset();
        GameConfig.getInstance().setAdOpen(false);
        ManagerAdUtils.showInter(activity);
        settle();
        assertNull(latestDialog());
    }

    /** InterstitialManager shows the cached ad (InterstitialAdQueue) first, else loads one. */
    @Test
    public void interstitialManager_cacheHitThenLoad() throws Exception {
        initAds();
        InterstitialAdHelper.loadInterstitial(activity, "inter-1", () -> log.add("complete"));
        idle();
        // complete runs once the preload finishes, and the ad waits in InterstitialAdQueue for
        // showCacheAd below.
        assertEquals(Arrays.asList("complete"), log);
        InterstitialManager.getInstance().showCacheAd(activity, showBack()); // no interstitial id: only the cache can serve
        settle();
        click(latestDialog(), "ad");
        // The cached ad reports loaded then click, with no show entry, and leaves the queue empty.
        assertEquals(Arrays.asList("complete", "loaded", "click"), log);
        assertNull("cache used up", InterstitialAdQueue.getInstance().takeNext());

        log.clear();
        AdIdConfig.getInstance().setInterstitalIds(new String[]{"inter-2"});
        InterstitialManager.getInstance().showCacheAd(activity, showBack());
        settle();
        click(latestDialog(), "close");
        // With an id set and the cache empty, a freshly loaded ad is shown, giving loaded then
        // close.
        assertEquals(Arrays.asList("loaded", "close"), log);
    }

    /** loadInterstitial retries a failed load 5 s later until two retries ran, then completes. */
    @Test
    public void loadInterstitial_retriesThenCompletes_successResetsCount() {
        InterstitialAdHelper.loadInterstitial(activity, "inter-1", () -> log.add("complete")); // SDK not initialised
        idle();
        // The first failure schedules a retry 5 s later; the second 5 s runs the last retry, after
        // which complete fires, retryCount is 2 and nothing is queued.
        idleFor(5_000);
        assertTrue(log.isEmpty());
        idleFor(5_000);
        assertEquals(Arrays.asList("complete"), log);
        assertEquals(2, InterstitialAdHelper.retryCount);
        assertNull(InterstitialAdQueue.getInstance().takeNext());

        initAds();
        // Starting at 1, a successful load resets the count to 0; a log size of 2 means complete
        // ran once more.
        InterstitialAdHelper.retryCount = 1;
        InterstitialAdHelper.loadInterstitial(activity, "inter-1", () -> log.add("complete"));
        idle();
        assertEquals(0, InterstitialAdHelper.retryCount);
        assertEquals("inter-1", InterstitialAdQueue.getInstance().takeNext().getName());
        assertEquals(2, log.size());
    }

    /** The reward video is loaded and shown, its reward reaches ShowBack.onReward; a cached one comes first. */
    @Test
    public void reward_loadedOrCached_rewardReachesShowBack() throws Exception {
        initAds();
        AdIdConfig.getInstance().setRewardId(new String[]{"reward-1"});
        RewardManager.getInstance().showCacheAd(activity, showBack());
        settle();
        click(latestDialog(), "reward");
        click(latestDialog(), "close");
        // A freshly loaded reward video reports loaded, then show, reward on the reward click, and
        // close.
        assertEquals(Arrays.asList("loaded", "show", "reward", "close"), log);

        log.clear();
        GameConfig.getInstance().setAdOpen(false);
        // Preloads into the cache with ads closed; once the reward ids are cleared, only that
        // cached video can serve, and it reports show and reward but no loaded.
        AdCacheManager.getInstance().perCacheLoad(activity);
        idle();
        AdIdConfig.getInstance().getRewardId().clear(); // now only the cache (RewardVideoAdQueue) can serve
        RewardManager.getInstance().showCacheAd(activity, showBack());
        settle();
        click(latestDialog(), "reward");
        assertEquals(Arrays.asList("show", "reward"), log);
    }

    /** showReward shows the reward video; with no reward id the interstitial comes instead. */
    @Test
    public void showReward_failureFallsBackToInterstitial() throws Exception {
        initAds();
        AdIdConfig.getInstance().setRewardId(new String[]{"reward-1"});
        ManagerAdUtils.showReward(activity);
        settle();
        assertTrue(isReward(latestDialog()));

        ShadowDialog.reset();
        // Clearing the reward ids makes the reward path fail, so showReward falls back to the
        // interstitial video id.
        AdIdConfig.getInstance().getRewardId().clear();
        AdIdConfig.getInstance().setInterstitalVideoIds(new String[]{"inter-video-1"});
        ManagerAdUtils.showReward(activity);
        settle();
        assertFalse("interstitial instead", isReward(latestDialog()));
    }
}
