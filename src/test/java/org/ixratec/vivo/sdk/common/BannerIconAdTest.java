/*
 * Checks the banner and floating-icon ad managers on an xhdpi screen. Each test starts from
 * AdTestBase's plain activity and sets ids through AdIdConfig. It then either initialises the vivo
 * ads or leaves them uninitialised so that loads fail. Views are located by their "ad" and "close"
 * children, and adView walks one parent up to the view placed in the decor. Time moves with
 * idleFor on the looper clock, MobclickAgent.events() counts the analytics each load reports, and
 * reflection reaches IconAdManager's adapter and the FloatIconRegistry map.
 */
package org.ixratec.vivo.sdk.common;

import static org.junit.Assert.*;

import android.support.v4.AdEventListener;
import android.support.v4.FloatIconAd;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.analytics.MobclickAgent;

import org.ixratec.vivo.sdk.base.ConfigManager;
import org.ixratec.vivo.sdk.base.ManagerAdUtils;
import org.ixratec.vivo.sdk.common.manager.BannerManager;
import org.ixratec.vivo.sdk.common.manager.IconAdManager;
import org.ixratec.vivo.sdk.config.AdIdConfig;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * At xhdpi one dp is two pixels, which the pixel sizes asserted below depend on.
 */
@Config(qualifiers = "xhdpi")
public class BannerIconAdTest extends AdTestBase {

    private void setLand(boolean land) {
        // Sets the orientation flag through preInit with a Builder carrying only setLand; the
        // banner sizes asserted below follow this flag.
        ConfigManager.getInstance().preInit(RuntimeEnvironment.getApplication(), new ConfigManager.Builder().setLand(land));
    }

    /** The banner sits at the bottom of the decor view, sized by isLand; hidden/shown; click and close remove it. */
    @Test
    public void showBanner_bottomOfWindow_landSize_setVisible_clickCloseRemove() {
        initAds();
        AdIdConfig.getInstance().setBannerId(new String[]{"banner-1"});
        setLand(true);
        ManagerAdUtils.showBanner(activity);
        idle();
        // One step up from the close button gives the banner container, which must be a direct
        // child of the decor view.
        View banner = adView(decor, 1);
        assertSame(decor, banner.getParent());
        // Landscape gives a fixed 720 × 200 px box pinned bottom-centre; the portrait case further
        // down switches to full width and 320 px.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, lp.gravity);
        assertEquals(720, lp.width); // 360 dp at xhdpi
        assertEquals(200, lp.height);
        assertFalse("exposure reported", MobclickAgent.events().isEmpty());

        BannerManager.getInstance().setVisible(View.GONE);
        assertEquals(View.GONE, banner.getVisibility());
        BannerManager.getInstance().setVisible(View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Clicking the ad body removes the banner from the decor, just as close does at the end.
        click(decor, "ad");
        assertNull(banner.getParent());
        assertNull(adView(decor, 1));

        setLand(false);
        ManagerAdUtils.showBanner(activity);
        idle();
        banner = adView(decor, 1);
        lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(320, lp.height);
        ManagerAdUtils.showBanner(activity); // a new banner replaces the old one
        idle();
        assertNull(banner.getParent());
        // Only one close button remains, so the replaced banner leaves nothing behind.
        assertEquals(1, find(decor, "close").size());
        click(decor, "close");
        assertNull(adView(decor, 1));
    }

    /** Banner branches: ads closed, no banner id, failed load: no banner. */
    @Test
    public void showBanner_adsClosedOrNoIdOrLoadFails_nothing() {
        setLand(false);
        // The three calls each fail for a different reason (no id, uninitialised SDK, then ads
        // closed), and none leaves a view in the decor.
        ManagerAdUtils.showBanner(activity); // no id
        AdIdConfig.getInstance().setBannerId(new String[]{"banner-1"});
        ManagerAdUtils.showBanner(activity); // SDK not initialised: load fails
        idle();
        assertNull(adView(decor, 1));
        initAds();
        GameConfig.getInstance().setAdOpen(false);
        ManagerAdUtils.showBanner(activity);
        idle();
        assertNull(adView(decor, 1));
    }

    /** Icon shown; after close, click or a failed load it comes back 10 s later. */
    @Test
    public void showIcon_backTenSecondsAfterCloseClickOrFailure() throws Exception {
        // This call fails for lack of an id but still schedules a retry; once the id is set and
        // ads are initialised, the icon appears at exactly 10 000 ms, not at 9 999.
        ManagerAdUtils.showIcon(activity); // no icon id: fails
        AdIdConfig.getInstance().setIconId(new String[]{"icon-1"});
        initAds();
        idleFor(9_999);
        assertNull(adView(decor, 1));
        idleFor(1);
        assertNotNull("back after failure", adView(decor, 1));

        click(decor, "close");
        assertNull(adView(decor, 1));
        idleFor(9_999);
        assertNull(adView(decor, 1));
        idleFor(1);
        assertNotNull("back after close", adView(decor, 1));

        // A click also removes the icon and brings it back 10 s later, with only one icon present.
        click(decor, "ad");
        assertNull(adView(decor, 1));
        idleFor(10_000);
        assertNotNull("back after click", adView(decor, 1));
        assertEquals(1, find(decor, "close").size());

        // an icon SDK that reports a click and then a close: the icon comes back once
        Field adapter = IconAdManager.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        AdEventListener events = ((FloatIconAd) adapter.get(IconAdManager.getInstance())).getCallback();
        events.onClick();
        events.onClose();
        MobclickAgent.events().clear();
        idleFor(10_000);
        // Three events per load (request, success, exposure) means a single reload; two reloads
        // would give six.
        assertEquals("one load: request, success, exposure", 3, MobclickAgent.events().size());
    }

    /** FloatIconAd.show preloads; a failed load retries 5 s later until two loads failed; success registers it. */
    @Test
    public void floatIconShow_retriesUntilTwoFailures_successRegisters() throws Exception {
        // Reads the registry's private adMap through its holder class to see which icons got
        // registered after a successful load.
        Field holder = Class.forName("android.support.v4.FloatIconRegistry$InstanceHolder").getDeclaredField("instance");
        holder.setAccessible(true);
        Object registry = holder.get(null);
        Field map = registry.getClass().getDeclaredField("adMap");
        map.setAccessible(true);
        Map<?, ?> registered = (Map<?, ?>) map.get(registry);
        FloatIconAd.show(activity, "icon-1"); // SDK not initialised: every load fails
        idle();
        // The events of one failed load, used below as the unit for counting loads.
        int perLoad = MobclickAgent.events().size();
        assertTrue(perLoad > 0);
        idleFor(5_000);
        idleFor(5_000);
        // The first failure plus one retry 5 s later bring loadFailCount to 2; the second wait and
        // the next 60 s add no load, so the events stay at twice one load.
        assertEquals(2, FloatIconAd.loadFailCount);
        assertEquals("one retry: the second failure stops it", 2 * perLoad, MobclickAgent.events().size());
        idleFor(60_000);
        assertEquals(2 * perLoad, MobclickAgent.events().size());

        initAds();
        FloatIconAd.show(activity, "icon-2");
        // With loadFailCount at 2, even an initialised SDK gets no new load; lowered to 1, one
        // success resets it to 0.
        assertEquals("stopped after two failures", 2 * perLoad, MobclickAgent.events().size());
        FloatIconAd.loadFailCount = 1;
        FloatIconAd.show(activity, "icon-2");
        idle();
        assertEquals(0, FloatIconAd.loadFailCount);
        // Only the successful icon-2 is in the map, and registering it does not place it in the
        // decor.
        assertNull(registered.get("icon-1"));
        FloatIconAd ad = (FloatIconAd) registered.get("icon-2");
        assertEquals("icon-2", ad.getName());
        assertNull("preload does not show it", adView(decor, 1));
    }
}
