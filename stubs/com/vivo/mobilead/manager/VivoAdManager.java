// Stand-in for the vivo ad SDK's manager (not the real SDK): init succeeds for a non-empty
// media id, otherwise it fails and leaves the SDK uninitialised.
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {

    private static final int CODE_NO_MEDIA_ID = 402110;
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    private volatile boolean initialized;
    private volatile String mediaId;

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, VAdConfig config, VInitCallback cb) {
        mediaId = config == null ? null : config.getMediaId();
        initialized = mediaId != null && !mediaId.isEmpty();
        if (cb == null) {
            return;
        }
        if (initialized) {
            cb.suceess();
        } else {
            cb.failed(new VivoAdError(CODE_NO_MEDIA_ID, "init failed: media id is empty"));
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** The media id of the last init, for reading back. */
    public String getMediaId() {
        return mediaId;
    }
}
