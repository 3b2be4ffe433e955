/*
 * Tests FacebookRewardedAdWrapper through the listener it hands to the ad SDK. The publisher
 * listener is a proxy that logs method names. Every event reaches the publisher in order. A load
 * of the wrapped ad creates a RewardedAdEventHandler in eventCallback that counts the later
 * events, and another load replaces it. A load of a different ad, or any event after release,
 * creates no handler.
 */
package p.haeg.ads;

import static org.junit.Assert.*;

import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.S2SRewardedVideoAdListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FacebookRewardedAdWrapperTest {
    final List<String> heard = new ArrayList<>();
    final RewardedVideoAd ad = new RewardedVideoAd("placement-7");
    final FacebookRewardedAdWrapper wrapper = new FacebookRewardedAdWrapper(new AdInterceptorParams(ad,
            Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{S2SRewardedVideoAdListener.class},
                    (p, m, a) -> heard.add(m.getName()) ? null : null), null, null, null, null));
    final S2SRewardedVideoAdListener events = (S2SRewardedVideoAdListener) wrapper.getAdListener();

    @Test
    public void eventsReachPublisher_trackedLoadFeedsHandler() {
        // This click comes before any handler exists, so it is not in the count checked below.
        events.onAdClicked(ad);
        events.onAdLoaded(ad);
        RewardedAdEventHandler handler = wrapper.eventCallback;
        events.onLoggingImpression(ad);
        events.onAdClicked(ad);
        events.onError(ad, new AdError());
        events.onRewardedVideoCompleted();
        events.onRewardServerSuccess();
        events.onRewardServerFailed();
        events.onRewardedVideoClosed();
        assertEquals(List.of("onAdClicked", "onAdLoaded", "onLoggingImpression", "onAdClicked", "onError",
                "onRewardedVideoCompleted", "onRewardServerSuccess", "onRewardServerFailed",
                "onRewardedVideoClosed"), heard);
        assertSame(ad, handler.loadedAd);
        // The ad unit id is the placement id, placement-7.
        assertEquals("placement-7", handler.params.adWrapper.adUnitId);
        // One impression and one click (the one after the load), and closed is set by
        // onRewardedVideoClosed.
        assertEquals(List.of(1, 1, true), List.of(handler.impressions, handler.clicks, handler.closed));
        events.onAdLoaded(ad);
        assertNotSame(handler, wrapper.eventCallback);
    }

    @Test
    public void loadOfAnotherAd_reachesPublisherOnly() {
        // A different placement reaches the publisher but creates no handler.
        events.onAdLoaded(new RewardedVideoAd("other"));
        assertNull(wrapper.eventCallback);
        assertEquals(List.of("onAdLoaded"), heard);
    }

    @Test
    public void releasedWrapper_forwardsNothing() {
        wrapper.release();
        events.onAdLoaded(ad);
        events.onRewardedVideoClosed();
        assertNull(wrapper.eventCallback);
        assertEquals(List.of(), heard);
    }
}
