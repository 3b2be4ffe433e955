package org.ixratec.vivo.sdk.config.game;

/**
 * 本地默认设置
 */
public class DefaultSettings {
    private final boolean enabled = true;

    private DefaultSettings() {
    }

    public static synchronized DefaultSettings getInstance() {
        return DefaultSettingsHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private static final class DefaultSettingsHolder {
        static final DefaultSettings INSTANCE = new DefaultSettings();
    }
}
