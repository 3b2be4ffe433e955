package mediation.unity.internal;

import com.ironsource.unity.androidbridge.AndroidBridge;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds the LevelPlay Unity plugin's AndroidBridge, found once when the holder is made. With no
 * LevelPlay Unity plugin in the game, bridgeRef is null.
 */
public final class LevelPlayBridgeHolder {
    public static LevelPlayBridgeHolder instance;
    public static final Object lock = new Object();

    public Reference<AndroidBridge> bridgeRef;

    public LevelPlayBridgeHolder() {
        AndroidBridge bridge = null;
        try {
            bridge = AndroidBridge.getInstance();
        } catch (LinkageError e) {
            // the LevelPlay Unity plugin is not in the game
        }
        bridgeRef = bridge != null ? new WeakReference<>(bridge) : null;
    }

    public static LevelPlayBridgeHolder getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LevelPlayBridgeHolder();
                }
            }
        }
        return instance;
    }
}
