package mediation.unity.internal;

import android.util.Log;

import com.appharbr.unity.mediation.AHUnityMediators;
import com.applovin.mediation.unity.MaxUnityPlugin;
import com.applovin.sdk.AppLovinSdk;

import java.lang.reflect.Field;

/**
 * Detects whether the AppLovin MAX Unity plugin and SDK classes can be loaded, reads the plugin's
 * version by reflection, and picks the bridge implementation to use. The singleton's constructor
 * runs checkDependencies, then loadVersion, then initBridge. If the dependency check fails,
 * version keeps its default and bridge stays null. All state lives in public static fields, so
 * every caller shares the same initialized flag and bridge.
 */
public final class AppLovinBridgeManager {
    public static AppLovinBridgeManager instance;
    public static final Object lock = new Object();

    public static boolean initialized;

    /**
     * Stays "0.0.0" when the plugin's VERSION field cannot be read, and initBridge treats that
     * value as the signal to use V1Bridge.
     */
    public static String version = "0.0.0";
    public static BaseBridge bridge;

    public AppLovinBridgeManager() {
        initialized = checkDependencies();
        if (!initialized) {
            return;
        }
        loadVersion();
        initBridge();
    }

    /**
     * Creates the manager at most once, under lock; after the first call the outer null check
     * skips the locking.
     */
    public static AppLovinBridgeManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppLovinBridgeManager();
                }
            }
        }
        return instance;
    }

    public static void loadVersion() {
        String loadedVersion = "0.0.0";
        try {
            // getDeclaredField throws when the plugin has no VERSION field, and the empty catch
            // then leaves the "0.0.0" default in place.
            Field field = MaxUnityPlugin.class.getDeclaredField("VERSION");
            field.setAccessible(true);
            loadedVersion = (String) field.get(null);
        } catch (Exception e) {
        }
        version = loadedVersion;
    }

    public static void initBridge() {
        // A plugin without a readable VERSION gets V1Bridge; any other value, meaning any real
        // version string, gets V2Bridge.
        if (version.equals("0.0.0")) {
            bridge = new V1Bridge();
        } else {
            bridge = new V2Bridge();
        }
        if (AHUnityMediators.isPublisherRunOnDebug) {
            Log.d("AppHarbrUnityPackage", "AppHarbr init internal resources");
        }
    }

    /**
     * Each probe catches NoClassDefFoundError as well as Exception, because a missing dependency
     * shows up as an Error that catching Exception alone would let through.
     */
    public static boolean checkDependencies() {
        try {
            Class.forName("com.applovin.mediation.unity.MaxUnityPlugin");
        } catch (Exception | NoClassDefFoundError e) {
            return false;
        }
        try {
            Class.forName("com.applovin.mediation.unity.MaxUnityAdManager");
        } catch (Exception | NoClassDefFoundError e) {
            return false;
        }
        // Reading AppLovinSdk.VERSION forces the SDK class to load, so an absent SDK fails here.
        try {
            // noinspection unused
            String ignored = AppLovinSdk.VERSION;
        } catch (Exception | NoClassDefFoundError e) {
            return false;
        }
        return true;
    }

}
