/*
 * Drives the SDK's login and exit dialogs and its activity tracker under Robolectric, and checks
 * what reaches the game's callbacks. The login test presses dialog buttons through the SdkTestCase
 * helpers (latestDialog, click, find). Both callback sets append to one calls list, so the final
 * assertion checks which callbacks fired and in what order. The tracker test registers
 * ActivityTrackerManager on the test application partway through. It then steps activities through
 * their lifecycle to see which one the tracker and AllUtils.getTopActivity report.
 */
package org.ixratec.vivo.sdk.account;

import android.app.Activity;
import android.support.v4.ActivityTrackerManager;
import android.support.v4.LoginCallback;
import android.support.v4.UnionSdkHelper;
import android.widget.EditText;

import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.util.AllUtils;
import org.ixratec.vivo.sdk.util.ExitCallback;
import org.ixratec.vivo.sdk.util.VivoAdHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class AccountAndTrackerTest extends SdkTestCase {
    /**
     * Collects entries from both the login and the exit callbacks in firing order; the final
     * assertEquals compares exactly that order.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Cancel and logout answer loginFail(""); the login success is dropped by
     * LoginCallbackForwarder (first-commit code) though UnionSdkHelper passes it on; exit confirm /
     * cancel answer exitSuccess / exitFailure.
     */
    @Test
    public void loginAndExitReachCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginCallback login = new LoginCallback() {
            public void loginSuccess(String id, String name, String token) { calls.add("success " + id); }
            public void loginFail(String message) { calls.add("fail " + message); }
        };
        // Each pass opens a fresh login dialog through VivoAdHelper and presses one button; only
        // cancel and logout add an entry, so three passes yield two "fail " items.
        for (String button : new String[]{"login", "cancel", "logout"}) {
            VivoAdHelper.login(activity, login);
            click(latestDialog(), button);
        }
        // Going through UnionSdkHelper with the account field filled in is what yields "success
        // tester": the id handed to loginSuccess equals the typed account text.
        UnionSdkHelper.getInstance().login(activity, login);
        ((EditText) find(latestDialog(), "account").get(0)).setText("tester");
        click(latestDialog(), "login");
        ExitCallback exit = new ExitCallback() {
            public void exitSuccess() { calls.add("exit"); }
            public void exitFailure() { calls.add("stay"); }
        };
        for (String button : new String[]{"confirm", "cancel"}) {
            VivoAdHelper.exit(activity, exit);
            click(latestDialog(), button);
        }
        assertEquals(List.of("fail ", "fail ", "success tester", "exit", "stay"), calls);
    }

    /** The hidden activity names are "": only the last started activity is tracked (as resumed). */
    @Test
    public void trackerAnswersLastStartedActivity() {
        ActivityTrackerManager tracker = ActivityTrackerManager.getInstance();
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(AllUtils.getTopActivity()); // not registered yet
        tracker.init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        // Creation alone does not make an activity the top one; it becomes top only once start
        // runs on the next step.
        assertNull(AllUtils.getTopActivity());
        first.start();
        assertSame(first.get(), AllUtils.getTopActivity());
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // The second activity, taken through create, start and resume, is reported as resumed, and
        // afterwards neither the started nor the created slot holds any activity, not even the
        // first one started earlier.
        assertSame(second.get(), tracker.getResumedActivity());
        assertNull(tracker.getStartedActivity());
        assertNull(tracker.getCreatedActivity());
        // Driving the activity through pause, stop and destroy checks that the tracker drops its
        // reference rather than keeping the activity as resumed.
        second.pause().stop().destroy();
        assertNull("a destroyed activity is let go", tracker.getResumedActivity());
    }
}
