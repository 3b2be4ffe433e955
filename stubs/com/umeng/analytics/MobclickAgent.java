// Stand-in for the Umeng analytics agent (not the real SDK): it records each event (id and a copy
// of its params) and the page collection mode for reading back; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobclickAgent {

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    /** One recorded onEventObject call. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> params;

        Event(String id, Map<String, Object> params) {
            this.id = id;
            this.params = params;
        }

        @Override
        public String toString() {
            return id + params;
        }
    }

    private static final List<Event> EVENTS = new CopyOnWriteArrayList<>();
    private static volatile PageMode pageMode;

    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Map<String, Object> copy = params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params);
        EVENTS.add(new Event(eventId, Collections.unmodifiableMap(copy)));
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /** The mode last set, or null if never set. */
    public static PageMode getPageCollectionMode() {
        return pageMode;
    }

    /** Live list of recorded events, oldest first; tests may clear it. */
    public static List<Event> events() {
        return EVENTS;
    }
}
