/*
 * Calls each AdReportUtils report once and reads back what MobclickAgent recorded through
 * events(). Each call must record exactly one event with the expected id and key set and a
 * timestamp taken during the call. Then reportExtra is checked with an empty event name and with a
 * named one.
 */
package org.ixratec.vivo.sdk.event;

import com.umeng.analytics.MobclickAgent;

import org.ixratec.vivo.sdk.SdkTestCase;
import org.ixratec.vivo.sdk.util.ApplicationUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;

/**
 * Each report reaches Umeng's onEventObject. Event ids and param keys are hidden strings ("");
 * the keys all collapse to "", so the last value put, the time of the report, is the one left.
 */
public class AdReportUtilsTest extends SdkTestCase {

    @Test
    public void eachReportReachesUmeng() {
        ApplicationUtils.getInstance().onCreate(RuntimeEnvironment.getApplication());
        List<Runnable> reports = List.of(
                () -> AdReportUtils.showMainView(),
                () -> AdReportUtils.showSplashView(),
                () -> AdReportUtils.adClickPlugAd("p-1"),
                () -> AdReportUtils.requestStartBannerAd("b-1"),
                () -> AdReportUtils.requestFailRewardVideoAd("r-1", "no fill"),
                () -> AdReportUtils.adExposedNativeAd("n-1", 2),
                () -> AdReportUtils.requestSuccessTempAd("t-1"),
                () -> AdReportUtils.requestFailSplashAd("s-1", "no fill"),
                () -> AdReportUtils.adExposedPlugScreenAd("i-1"),
                () -> AdReportUtils.requestStartIconAd("icon-1"),
                () -> AdReportUtils.requestSuccessIconAd("icon-1"),
                () -> AdReportUtils.requestFailIconAd("icon-1", "no fill"),
                () -> AdReportUtils.adExposedIconAd("icon-1"));
        List<MobclickAgent.Event> events = MobclickAgent.events();
        for (Runnable report : reports) {
            // Cleared for each report, so the size counts only this call.
            events.clear();
            // Clock reads before and after the call bracket it, so the stored time must fall
            // inside that window.
            long before = System.currentTimeMillis();
            report.run();
            assertEquals(1, events.size());
            assertEquals("", events.get(0).id);
            assertEquals(Set.of(""), events.get(0).params.keySet());
            // The cast fails unless the stored value is a Long.
            long at = (Long) events.get(0).params.get("");
            assertTrue(at >= before && at <= System.currentTimeMillis());
        }

        events.clear();
        AdReportUtils.reportExtra("", Map.of("k", "v"));
        // An empty event name records nothing.
        assertTrue(events.isEmpty());
        AdReportUtils.reportExtra("level_end", Map.of("k", "v"));
        assertEquals("level_end", events.get(0).id);
        assertEquals("v", events.get(0).params.get("k"));
        // A named extra event keeps the caller's params and still gets the timestamp key added.
        assertEquals(Set.of("k", ""), events.get(0).params.keySet());
    }
}
