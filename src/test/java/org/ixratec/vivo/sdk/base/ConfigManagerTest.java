package org.ixratec.vivo.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.support.v4.ThreadPoolManager;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;

import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.example.ExampleApp;
import org.ixratec.vivo.sdk.privacy.PreferenceHelper;
import org.ixratec.vivo.sdk.util.AllUtils;
import org.ixratec.vivo.sdk.util.ApplicationUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.*;

public class ConfigManagerTest extends SdkTestCase {

    /** Waits until the config fetches on the primary pool have run. */
    public static void settle(ThreadPoolExecutor pool) throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            Thread.sleep(10);
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
        }
    }

    /** The game's start (preInit, then init) starts every part. */
    @Test
    @Config(application = ExampleApp.class)
    public void gameStartPreInitsAndInitsEveryPart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, ApplicationUtils.getInstance().getApplication());
        String[] umeng = {"example-um-key", "example-channel"};
        assertArrayEquals(umeng, UMConfigure.getPreInitCalls().get(0));
        assertArrayEquals(umeng, UMConfigure.getInitCalls().get(0));
        assertEquals(MobclickAgent.PageMode.AUTO, MobclickAgent.getPageCollectionMode());
        assertTrue(DeviceIdentifier.isRegistered());
        assertEquals("example-app-id", VivoAdManager.getInstance().getMediaId());
        assertEquals("example-channel", ConfigManager.getInstance().getChannel());
        // the channel stored under the hidden key "" is overwritten by the device values collected
        // next, all read back from that key: the first-install time, 0 here
        assertEquals("0", PreferenceHelper.getInstance(app).getString(""));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(activity, AllUtils.getTopActivity());
        // the config is fetched twice (by init and by the OAID answer); both fail on "" and retry in 5 s
        ThreadPoolExecutor pool = ThreadPoolManager.getInstance().primaryExecutor;
        settle(pool);
        long done = pool.getCompletedTaskCount();
        idleFor(5000);
        settle(pool);
        assertEquals(done + 2, pool.getCompletedTaskCount());
    }

    /** No Builder, or one missing channel, app id, secret or main class, stops preInit. */
    @Test
    public void incompleteBuilderStopsPreInit() {
        Application app = RuntimeEnvironment.getApplication();
        for (ConfigManager.Builder builder : new ConfigManager.Builder[]{null, full().setChannel(""),
                full().setAppID(null), full().setAppSecret(""), full().setMainClass(null)}) {
            ConfigManager.getInstance().preInit(app, builder);
        }
        assertNotSame(app, ApplicationUtils.getInstance().getApplication());
        assertTrue(UMConfigure.getPreInitCalls().isEmpty());
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(AllUtils.getTopActivity());

        ConfigManager.getInstance().preInit(app, full());
        assertSame(app, ApplicationUtils.getInstance().getApplication());
        assertEquals(1, UMConfigure.getPreInitCalls().size());
    }

    private static ConfigManager.Builder full() {
        return new ConfigManager.Builder().setAppID("id").setAppSecret("secret").setUmAppKey("key")
                .setChannel("channel").setMainClass("Main");
    }
}
