/*
 * Checks every ad-id kind of AdIdConfig through one helper, kind, which receives the plain setter,
 * the online setter, the list getter and the round getter as method references. For each kind it
 * checks that both setters shuffle their input, that null or empty input keeps the current ids,
 * that the round getter cycles in list order, and that a new online list sends the round back to
 * its first id.
 */
package org.ixratec.vivo.sdk.config;

import org.ixratec.vivo.sdk.SdkTestCase;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;

import static org.junit.Assert.*;

/** Each kind of ad id — setters shuffle in, empty input keeps the old ids, get…Round hands out in turn. */
public class AdIdConfigTest extends SdkTestCase {

    /**
     * Maps ids to their strings so orders compare as plain lists.
     */
    private static List<String> values(List<AdId> ids) {
        List<String> values = new ArrayList<>();
        for (AdId id : ids) values.add(id.value);
        return values;
    }

    /**
     * Builds the AdId list that the online setters take.
     */
    private static List<AdId> online(String... values) {
        List<AdId> ids = new ArrayList<>();
        for (String v : values) ids.add(new AdId(v));
        return ids;
    }

    private static void kind(Consumer<String[]> set, Consumer<List<AdId>> setOnline, Supplier<List<AdId>> ids,
                             Supplier<AdId> round) {
        // Before any id is set, the round getter must answer null.
        assertNull(round.get());
        Set<List<String>> orders = new HashSet<>();
        Set<List<String>> onlineOrders = new HashSet<>();
        // Five ids have 120 orders, so thirty settings with no shuffle would give exactly one
        // order; more than one is required from each setter.
        for (int i = 0; i < 30; i++) {
            set.accept(new String[]{"1", "2", "3", "4", "5"});
            orders.add(values(ids.get()));
            setOnline.accept(online("1", "2", "3", "4", "5"));
            onlineOrders.add(values(ids.get()));
        }
        assertTrue(orders.size() > 1 && onlineOrders.size() > 1);
        set.accept(new String[]{"a", "b", "c"});
        List<String> in = values(ids.get());
        assertEquals(Set.of("a", "b", "c"), new HashSet<>(in));
        set.accept(new String[0]);
        set.accept(null);
        setOnline.accept(new ArrayList<>());
        setOnline.accept(null);
        // None of the four null or empty calls may change the order set from a, b, c.
        assertEquals(in, values(ids.get()));
        List<String> handed = new ArrayList<>();
        for (int i = 0; i < 6; i++) handed.add(round.get().value);
        // Six calls over three ids wrap once: positions 0, 1, 2, 0, 1, 2.
        assertEquals(List.of(in.get(0), in.get(1), in.get(2), in.get(0), in.get(1), in.get(2)), handed);
        setOnline.accept(online("x", "y"));
        assertEquals(Set.of("x", "y"), new HashSet<>(values(ids.get())));
        // After an online list is set, the round starts again at the new first id.
        assertEquals(ids.get().get(0), round.get());
    }

    @Test
    public void everyKindOfId() {
        AdIdConfig c = AdIdConfig.getInstance();
        kind(c::setBannerId, c::setOnlineBannerId, c::getBannerId, c::getBannerIdRound);
        kind(c::setIconId, c::setOnlineIconId, c::getIconId, c::getIconIdRound);
        kind(c::setInterstitalIds, c::setOnlineInterstitalIds, c::getInterstitalIds, c::getInterstitalIdRound);
        kind(c::setInterstitalVideoIds, c::setOnlineInterstitalVideoIds, c::getInterstitalVideoIds,
                c::getInterstitalVideoIdRound);
        kind(c::setRewardId, c::setOnlineRewardId, c::getRewardId, c::getRewardIdRound);
        kind(c::setNativeTmpIds, c::setOnlineNativeTmpIds, c::getNativeTmpIds, c::getNativeTmpIdRound);
        kind(c::setHopSplashId, c::setOnlineHopSplashId, c::getHopSplashId, c::getHopSplashIdRound);
    }
}
