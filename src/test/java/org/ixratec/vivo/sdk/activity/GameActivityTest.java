/*
 * Runs the example game's Unity and H5 activities under ExampleApp and checks startup, the
 * back-key exit flow, the login branches, the hand-off of game calls to the main thread and the
 * template-ad event. The private Unity and H5 subclasses override onExit, onPostBack and invoke to
 * append to the static log. An entry gets a "?" when it arrives with another activity or off the
 * main looper, so a plain entry proves both. start clears that log, builds an activity with setup
 * and idles the looper before any assertion. Because log is static, each test begins through
 * start.
 */
package org.ixratec.vivo.sdk.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.InterstitialAdQueue;
import android.support.v4.RewardVideoAdQueue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.nativeexpress.VivoNativeExpressView;

import org.greenrobot.eventbus.EventBus;
import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.example.ExampleApp;
import org.ixratec.vivo.sdk.example.ExampleH5Activity;
import org.ixratec.vivo.sdk.example.ExampleUnityActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The example game's Unity activity (MainActivity) and H5 activity (HtmlMainActivity). */
@Config(application = ExampleApp.class)
public class GameActivityTest extends SdkTestCase {
    /**
     * Static because the static nested activity classes write to it; only start clears it.
     */
    private static final List<String> log = new ArrayList<>();

    private interface Game extends ActivityInterface {
        /**
         * Adds the three-argument form so the test can call it on Game, next to invoke and the
         * two-argument onJniCall that Game inherits.
         */
        void onJniCall(int way, int way2, String method);
    }

    private static void log(Activity self, Activity a, String what) {
        // An entry stays plain only when the callback receives this same activity and runs on the
        // main looper; otherwise "?" is appended, so asserting a plain "exit" also checks the
        // thread and the activity passed.
        log.add(what + (a == self && Looper.myLooper() == Looper.getMainLooper() ? "" : "?"));
    }

    /** The example activities, with onExit (System.exit) and the game's hooks recorded instead. */
    private static class Unity extends ExampleUnityActivity implements Game {
        @Override public void onExit(Activity a) { log(this, a, "exit"); }
        @Override public void onPostBack(Activity a) { log(this, a, "back"); }
        @Override public void invoke(Activity a, String way) { log(this, a, way); }
    }

    private static class H5 extends ExampleH5Activity implements Game {
        @Override public void onExit(Activity a) { log(this, a, "exit"); }
        @Override public void onPostBack(Activity a) { log(this, a, "back"); }
        @Override public void invoke(Activity a, String way) { log(this, a, way); }
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> type) {
        log.clear();
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        // Lets anything posted to the main looper during creation run before the caller inspects
        // dialogs or the log.
        idle();
        return c;
    }

    private static void back(Activity a) {
        // Sends a back key-down straight to onKeyDown and asserts it returned true, meaning the
        // activity consumed back itself.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /** Create → vivo login, preload, EventBus; back after login → exit dialog 500 ms later → onExit. */
    private void mainPath(Class<? extends Activity> type) {
        ActivityController<? extends Activity> c = start(type);
        Activity a = c.get();
        assertTrue(EventBus.getDefault().isRegistered(a));
        assertNotNull(InterstitialAdQueue.getInstance().takeNext());
        assertNotNull(RewardVideoAdQueue.getInstance().poll());
        click(latestDialog(), "login");
        back(a);
        // The exit dialog appears 500 ms after back: at 499 ms it has no confirm button, and one
        // more millisecond brings it.
        idleFor(499);
        assertTrue(find(latestDialog(), "confirm").isEmpty());
        idleFor(1);
        click(latestDialog(), "confirm");
        // Confirm reaches the overridden onExit on the main thread with the same activity, so the
        // log holds a plain "exit".
        assertEquals(List.of("exit"), log);
        c.destroy();
        // Destroying the activity has to unregister it from the default EventBus, which otherwise
        // keeps the subscriber.
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    @Test
    public void unityLifeCycle() {
        mainPath(Unity.class);
    }

    @Test
    public void h5LifeCycle() {
        mainPath(H5.class);
    }

    /** Login cancelled or logged out → sign dialog, its confirm logs in again; ads open + province → no login. */
    @Test
    public void loginBranches() {
        start(Unity.class);
        // Cancelling login brings up the sign dialog; its confirm reopens login, so after idle the
        // latest dialog is a new view.
        click(latestDialog(), "cancel");
        View sign = latestDialog();
        sign.findViewById(R.id.confirm).performClick();
        idle();
        assertNotSame(sign, latestDialog());
        // Logout also leads to a dialog with a confirm button, and none of these steps touch the
        // game hooks, so the log stays empty.
        click(latestDialog(), "logout");
        assertNotNull(latestDialog().findViewById(R.id.confirm));
        assertTrue(log.isEmpty());

        // With a province set and ads open, the H5 activity starts without login; back then only
        // calls onPostBack, and after 500 ms no exit dialog has replaced the last one.
        GameConfig.getInstance().setProvince("p");
        Activity h5 = start(H5.class).get();
        View last = latestDialog();
        back(h5);
        idleFor(500);
        assertSame(last, latestDialog());
        assertEquals(List.of("back"), log);

        // Closing ads brings the login dialog back even though the province is still set.
        GameConfig.getInstance().setAdOpen(false);
        start(H5.class);
        assertFalse(find(latestDialog(), "login").isEmpty());
    }

    @Test
    public void callsFromTheGameRunOnTheMainThread() throws Exception {
        for (Class<? extends Activity> type : List.of(Unity.class, H5.class)) {
            Game g = (Game) start(type).get();
            // The calls come from a non-main thread; nothing runs there, so right after join the
            // log is still empty.
            Thread game = new Thread(() -> {
                g.invoke("a");
                g.onJniCall(0, "b");
                // The expected log leaves out this second two-argument call, yet keeps "d", sent
                // after a 510 ms wall-clock sleep, so two-argument calls close together are
                // expected to be dropped.
                g.onJniCall(0, "dropped");
                g.onJniCall(0, 0, "c");
            });
            game.start();
            game.join();
            assertTrue(log.isEmpty());
            idle();
            Thread.sleep(510);
            g.onJniCall(0, "d");
            idle();
            assertEquals(List.of("a", "b", "c", "d"), log);
        }
    }

    @Test
    public void event10011ShowsTheTemplateAd() {
        for (Class<? extends Activity> type : List.of(Unity.class, H5.class)) {
            ActivityController<? extends Activity> c = start(type);
            ViewGroup decor = (ViewGroup) c.get().getWindow().getDecorView();
            int views = decor.getChildCount();
            // Event 10010 leaves the decor's children unchanged; only 10011 adds one view,
            // appended last, and it is the native express view.
            EventBus.getDefault().post(new EventBean(10010));
            idle();
            assertEquals(views, decor.getChildCount());
            EventBus.getDefault().post(new EventBean(10011));
            idle();
            assertEquals(views + 1, decor.getChildCount());
            assertTrue(decor.getChildAt(views) instanceof VivoNativeExpressView);
            // Unregisters this activity from EventBus so the next pass's posts reach only the new
            // activity.
            c.destroy();
        }
    }
}
