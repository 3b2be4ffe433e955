// Stand-in for the Umeng common SDK's configuration entry (not the real SDK): it only records
// each preInit and init call as {appKey, channel} for reading back.
package com.umeng.commonsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final List<String[]> PRE_INIT_CALLS = new CopyOnWriteArrayList<>();
    private static final List<String[]> INIT_CALLS = new CopyOnWriteArrayList<>();

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        PRE_INIT_CALLS.add(new String[]{appKey, channel});
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        INIT_CALLS.add(new String[]{appKey, channel});
    }

    /** Live list of preInit calls, each {appKey, channel}, oldest first; tests may clear it. */
    public static List<String[]> getPreInitCalls() {
        return PRE_INIT_CALLS;
    }

    /** Live list of init calls, each {appKey, channel}, oldest first; tests may clear it. */
    public static List<String[]> getInitCalls() {
        return INIT_CALLS;
    }
}
