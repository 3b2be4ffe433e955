package org.ixratec.vivo.sdk.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.example.ExampleApp;
import org.ixratec.vivo.sdk.example.ExampleH5Activity;
import org.ixratec.vivo.sdk.example.ExampleUnityActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;

/**
 * The ad loop the game activities run through AppAdManager. Both example loop types differ from
 * the hidden "" the activities compare with: each shows the template ad.
 */
@Config(application = ExampleApp.class)
public class AppAdManagerTest extends SdkTestCase {

    /** The body of the ad of that kind ("banner", "native") shown in the activity's decor view. */
    private static View ad(Activity a, String kind) {
        for (View v : find(a.getWindow().getDecorView(), "ad")) {
            if (((TextView) v).getText().toString().contains(kind)) return v;
        }
        return null;
    }

    /**
     * Times after setup() have a second's slack (setup moves the looper clock on by a few ms). A pause
     * takes the time gone by from the wall clock, which the looper clock does not move: the test sleeps.
     */
    @Test
    public void loopAndBannerEveryPeriodPauseKeepsTimeLeft() throws Exception {
        ActivityController<ExampleUnityActivity> c = Robolectric.buildActivity(ExampleUnityActivity.class).setup();
        Activity a = c.get();
        idleFor(1_000);
        View banner = ad(a, "banner");
        assertNotNull(banner);
        idleFor(28_000);
        assertSame(banner, ad(a, "banner"));
        idleFor(2_000);
        assertNotSame(banner, ad(a, "banner"));
        idleFor(28_000);
        assertNull(ad(a, "native"));
        idleFor(2_000);
        View template = ad(a, "native");
        assertNotNull(template);
        banner = ad(a, "banner");
        Thread.sleep(1_000);
        c.pause();
        idleFor(100_000);
        assertSame(banner, ad(a, "banner"));
        assertSame(template, ad(a, "native"));
        c.resume();
        idleFor(20_000);
        assertSame(banner, ad(a, "banner"));
        idleFor(9_000);
        assertNotSame(banner, ad(a, "banner"));
        idleFor(21_000);
        assertSame(template, ad(a, "native"));
        idleFor(9_000);
        assertNotSame(template, ad(a, "native"));
    }

    /** One loop type: the first commit's `% (loopType.length - 1)` in HtmlMainActivity divided by zero. */
    @Test
    public void h5LoopWithOneLoopTypeAndNoBanner() {
        GameConfig.getInstance().setLoopType(new String[]{"template"});
        GameConfig.getInstance().setBannerOpen(false);
        Activity a = Robolectric.buildActivity(ExampleH5Activity.class).setup().get();
        idleFor(60_000);
        View template = ad(a, "native");
        assertNotNull(template);
        idleFor(60_000);
        assertNotSame(template, ad(a, "native"));
        assertNull(ad(a, "banner"));
    }
}
