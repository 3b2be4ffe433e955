/*
 * Drives the example game under Robolectric and prints what the SDK did, in one pass: start-up
 * records, the Unity activity's ad calls, the H5 activity, the recorded analytics events, then the
 * back key. Each ad call goes through play, which invokes the game's way, drains the main looper
 * and the SDK pool, and prints newly visible ad views and the growth of the event list; dialog
 * buttons and ad views are found by content description.
 */
package org.ixratec.vivo.sdk.example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.ThreadPoolManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;

import org.ixratec.vivo.sdk.activity.ActivityInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example game under Robolectric (the host) and prints each step. Not a test: the
 * README's start command names it; its name does not end in Test, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApp.class)
public class ExampleGameLauncher {

    /**
     * Ad views already printed; Set.add returns false for a repeat, which is how showNew skips
     * views still on screen from an earlier step, across both activities.
     */
    private final Set<View> seen = new HashSet<>();

    @Test
    public void launch() throws Exception {
        step("start-up (ExampleApp.onCreate, already run by Robolectric)");
        for (String[] c : UMConfigure.getPreInitCalls()) say("preInit -> Umeng preInit [" + c[0] + ", " + c[1] + "]");
        for (String[] c : UMConfigure.getInitCalls()) say("init -> Umeng init [" + c[0] + ", " + c[1] + "]");
        say("init -> Umeng page collection mode " + MobclickAgent.getPageCollectionMode());
        say("init -> vivo ads initialised: " + VivoAdManager.getInstance().isInitialized());
        say("init -> OAID library registered: " + DeviceIdentifier.isRegistered()
                + "; the OAID is answered from storage (every value shares the one hidden preference key)");
        say("init -> remote config requested (its URL is a hidden string, so the fetch fails and retries)");

        step("Unity game: ExampleUnityActivity");
        ExampleUnityActivity unity = Robolectric.buildActivity(ExampleUnityActivity.class).setup().get();
        login();
        // Advancing the main looper clock by 100 ms lets delayed posts such as the 50 ms banner
        // loop run before the views are checked.
        idleFor(100);
        say("preload: an interstitial video and a reward video loaded into the SDK's caches");
        say("timed loop: 50 ms after the game resumed, the banner loop put up a banner (ids are shuffled)");
        showNew(unity);
        play(unity, "showBanner");
        play(unity, "showIcon");
        play(unity, "showReward");
        press("reward", "the user watches the video to the end");
        press("close", "the user closes the reward video");
        play(unity, "showTemp");
        closeOnScreen(unity, "native");
        play(unity, "showInter");
        press("close", "the user closes the interstitial");

        step("H5 game: ExampleH5Activity");
        ExampleH5Activity h5 = Robolectric.buildActivity(ExampleH5Activity.class).setup().get();
        login();
        play(h5, "showTemp");

        step("Umeng events recorded");
        List<MobclickAgent.Event> events = MobclickAgent.events();
        say(events.size() + " events. Their ids and param keys are hidden strings, so all read as \"\",");
        say("and each params map keeps only the value put last (a time stamp):");
        // Prints at most the first two events; Math.min keeps subList in range when fewer were
        // recorded, so zero events print nothing.
        for (MobclickAgent.Event e : events.subList(0, Math.min(2, events.size()))) {
            say("  id \"" + e.id + "\" params " + e.params);
        }

        step("back key in the Unity game");
        unity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleFor(500); // loginOut waits 500 ms
        say("vivo exit dialog shown: " + !find(dialog(), "confirm").isEmpty()
                + " (not confirmed here: confirming calls System.exit)");
    }

    /** The game calls the SDK through invoke(way); the SDK works on the main looper and its thread pool. */
    private void play(Activity game, String way) throws InterruptedException {
        // Counting before the call lets the last line show only the events this call caused, e.g.
        // 7 before and 9 after prints +2.
        int before = MobclickAgent.events().size();
        ((ActivityInterface) game).invoke(way);
        // The main looper is drained first so posts made by invoke run, and any pool work they
        // submit is then waited for.
        idle();
        waitForPool();
        showNew(game);
        say("Umeng events reported: +" + (MobclickAgent.events().size() - before));
    }

    /** Prints the ad views (on the activity or in the dialog on top) that were not on screen before. */
    private void showNew(Activity game) {
        List<View> shown = find(game.getWindow().getDecorView(), "ad");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) shown.addAll(find(d.getWindow().getDecorView(), "ad"));
        for (View v : shown) {
            // The cast assumes every view carrying the ad description is a TextView; the prefix is
            // stripped from its text before printing.
            if (seen.add(v)) say("shown: " + ((TextView) v).getText().toString().replace("广告 ", "") + " ad");
        }
    }

    /** Presses the close button next to the ad of this kind. */
    private static void closeOnScreen(Activity game, String kind) {
        for (View ad : find(game.getWindow().getDecorView(), "ad")) {
            if (((TextView) ad).getText().toString().contains(kind)) {
                // The close button is searched in the ad's parent, so it must sit in the same
                // container as the ad; get(0) throws if none is found.
                find((View) ad.getParent(), "close").get(0).performClick();
                idle();
                say("the user closes the " + kind + " ad");
            }
        }
    }

    /** Answers the vivo account SDK's login dialog as a user would. */
    private static void login() {
        say("the vivo account login dialog is up (ads open, no province fetched)");
        press("login", "the user taps login");
    }

    private static void press(String button, String what) {
        // Clicks the first matching view in the latest dialog, then drains the looper so the
        // click's effects run before the line is printed.
        find(dialog(), button).get(0).performClick();
        idle();
        say(what);
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static List<View> find(View root, String description) {
        ArrayList<View> views = new ArrayList<>();
        // With the content-description flag, findViewsWithText collects views whose description
        // contains the text, ignoring case.
        root.findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views;
    }

    private static void waitForPool() throws InterruptedException {
        ThreadPoolExecutor pool = ThreadPoolManager.getInstance().primaryExecutor;
        // The first 50 ms sleep gives just-submitted tasks time to start; the loop then polls
        // every 10 ms for at most 200 rounds, about 2 s, until no task is active or queued.
        Thread.sleep(50);
        for (int i = 0; i < 200 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
        // Pool tasks may post back to the main looper, so it is drained once more.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void step(String title) {
        System.out.println("\n== " + title);
    }

    private static void say(String line) {
        System.out.println("   " + line);
    }
}
