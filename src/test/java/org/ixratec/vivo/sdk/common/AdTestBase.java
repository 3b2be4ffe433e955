package org.ixratec.vivo.sdk.common;

import android.app.Activity;
import android.support.v4.ThreadPoolManager;
import android.support.v4.VivoAdInitializer;
import android.view.View;
import android.view.ViewGroup;

import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.util.ApplicationUtils;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** A plain activity with the SDK's context set and ads open; the vivo ads are initialised by initAds(). */
abstract class AdTestBase extends SdkTestCase {
    Activity activity;
    ViewGroup decor;
    final List<String> log = new ArrayList<>();

    @Before
    public void startActivity() {
        ApplicationUtils.getInstance().onCreate(RuntimeEnvironment.getApplication());
        GameConfig.getInstance().setAdOpen(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        decor = (ViewGroup) activity.getWindow().getDecorView();
    }

    static void initAds() {
        VivoAdInitializer.getInstance().init("media", null);
    }

    /** Waits for the managers' thread pool to run dry, then runs the main looper; twice, for nested work. */
    static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = ThreadPoolManager.getInstance().primaryExecutor;
        for (int i = 0; i < 3; i++) {
            long end = System.currentTimeMillis() + 5000;
            do {
                Thread.sleep(20);
            } while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end);
            idle();
        }
    }

    /** Logs what the managers tell the game. */
    ShowBack showBack() {
        return new ShowBack() {
            public void loadFail(String code) { log.add("fail"); }
            public void loadSuccess() { log.add("loaded"); }
            public void onAdShow() { log.add("show"); }
            public void onClick() { log.add("click"); }
            public void onClose() { log.add("close"); }
            public void onReward() { log.add("reward"); }
        };
    }

    /** The ad view holding the stand-in's "close" button, as placed in its container (or null). */
    View adView(View root, int up) {
        List<View> close = find(root, "close");
        View v = close.isEmpty() ? null : close.get(0);
        for (int i = 0; v != null && i < up; i++) {
            v = (View) v.getParent();
        }
        return v;
    }
}
