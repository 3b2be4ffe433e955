package org.ixratec.vivo.sdk;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.ActivityTrackerManager;
import android.support.v4.FloatIconAd;
import android.support.v4.InterstitialAdHelper;
import android.support.v4.InterstitialAdQueue;
import android.support.v4.RewardVideoAdQueue;
import android.support.v4.TemplateAdQueue;
import android.view.View;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.mobilead.manager.VivoAdManager;

import org.greenrobot.eventbus.EventBus;
import org.ixratec.vivo.sdk.base.ConfigManager;
import org.ixratec.vivo.sdk.config.AdIdConfig;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the SDK's tests. The SDK keeps its state in static singletons, which outlive a test in
 * Robolectric's sandbox: after each test they are put back to a fresh state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    @After
    public void resetSdk() throws Exception {
        for (Object singleton : new Object[]{GameConfig.getInstance(), AdIdConfig.getInstance(),
                ConfigManager.getInstance(), ActivityTrackerManager.getInstance(), InterstitialAdQueue.getInstance(),
                RewardVideoAdQueue.getInstance(), TemplateAdQueue.getInstance(), VivoAdManager.getInstance()}) {
            renew(singleton);
        }
        for (String name : new String[]{"privacy.PreferenceHelper.instance", "base.AppAdManager.mInstance",
                "common.manager.BannerManager.mInstance", "common.manager.IconAdManager.mInstance",
                "common.manager.InterstitialManager.mInstance", "common.manager.InterstitialVideoManager.mInstance",
                "common.manager.RewardManager.mInstance", "common.manager.NativeTemplateAdManager.mInstance",
                "util.ProbabilityManager.mInstance", "privacy.PolicyManager.mInstance"}) {
            int dot = name.lastIndexOf('.');
            setStatic(Class.forName("org.ixratec.vivo.sdk." + name.substring(0, dot)), name.substring(dot + 1), null);
        }
        setStatic(Class.forName("android.support.v4.ConfigFetcher"), "instance", null);
        setStatic(Class.forName("org.ixratec.vivo.sdk.common.cache.AdCacheManager$InstanceHolder"), "INSTANCE",
                newInstance(Class.forName("org.ixratec.vivo.sdk.common.cache.AdCacheManager")));
        setStatic(Class.forName("org.ixratec.vivo.sdk.base.ManagerAdUtils"), "loadIcon", false);
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(Class.forName("android.support.v4.FloatIconRegistry$InstanceHolder"), "instance",
                newInstance(Class.forName("android.support.v4.FloatIconRegistry")));
        setStatic(DeviceIdentifier.class, "application", null);
        MobclickAgent.setPageCollectionMode(null);
        ((List<?>) getStatic(Class.forName("org.ixratec.vivo.sdk.util.PermissionRequester"), "pendingPermissions")).clear();
        FloatIconAd.loadFailCount = 0;
        InterstitialAdHelper.retryCount = 0;
        MobclickAgent.events().clear();
        UMConfigure.getPreInitCalls().clear();
        UMConfigure.getInitCalls().clear();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on and runs what falls due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The views under root with the given content description (the stand-ins' buttons carry one). */
    protected static List<View> find(View root, String description) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views;
    }

    /** Clicks the first view under root with the given content description, then runs the main looper. */
    protected static void click(View root, String description) {
        List<View> views = find(root, description);
        if (views.isEmpty()) {
            throw new AssertionError("no view '" + description + "'");
        }
        views.get(0).performClick();
        idle();
    }

    /** The decor view of the dialog shown last. */
    protected static View latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.getWindow().getDecorView();
    }

    private static void renew(Object singleton) throws Exception {
        Object fresh = newInstance(singleton.getClass());
        for (Field field : singleton.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                field.set(singleton, field.get(fresh));
            }
        }
    }

    private static Object newInstance(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
