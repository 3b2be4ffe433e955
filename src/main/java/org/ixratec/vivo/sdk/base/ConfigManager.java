/*
 * Holds the app's Builder settings in one shared instance and drives a two-step SDK start. preInit
 * stores the builder; only when channel, app ID, app secret and main class are all non-empty does
 * it set up application utilities, activity tracking and the UMUtils pre-init. init must follow,
 * since it reads the stored config and the context prepared in preInit. It registers the device
 * identifier, saves the channel in preferences, requests remote config, starts the vivo ad SDK
 * with the app ID and completes UMUtils. The getters read the stored builder directly.
 */
package org.ixratec.vivo.sdk.base;

import android.app.Application;
import android.support.v4.ActivityTrackerManager;
import android.support.v4.ConfigFetcher;
import android.support.v4.OaidManager;
import android.support.v4.VivoAdInitializer;
import android.text.TextUtils;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.event.umeng.UMUtils;
import org.ixratec.vivo.sdk.privacy.PreferenceHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

public class ConfigManager {

    private Builder config;


    /**
     * The instance is created when getInstance first touches this holder, relying on the class
     * loader's one-time initialisation.
     */
    private static final class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    private ConfigManager() {
    }

    public static synchronized ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isLand() {
        return config.isLand;
    }

    public String getUrl() {
        return config.url;

    }

    /**
     * 第一步
     */
    public void preInit(Application application, Builder builder) {
        // The builder is stored before validation, so the getters return its values even when the
        // checks below fail and setup is skipped.
        config = builder;
        if (builder == null
                || TextUtils.isEmpty(builder.channel)
                || TextUtils.isEmpty(config.appId)
                || TextUtils.isEmpty(config.appSecret)
                || TextUtils.isEmpty(config.mainClass)) {
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            return;
        }
        ApplicationUtils.getInstance().onCreate(application);
        ActivityTrackerManager.getInstance().init(application);
        UMUtils.getInstance().preInit(application, builder.umAppKey, builder.channel);


    }

    /**
     * 第二步
     */
    public void init(Application application) {
        DeviceIdentifier.register(application);

        PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setString(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), config.channel);

        // fetchOaid reports back through onInitCallback, which requests config again; the direct
        // requestConfig below does not wait for it.
        OaidManager.getInstance()
                .fetchOaid(application,
                        oaid -> onInitCallback(application, oaid));
        ConfigFetcher.getInstance(application).requestConfig();
        VivoAdInitializer.getInstance().init(config.appId, null);
        UMUtils.getInstance().init(application, config.umAppKey, config.channel);
    }

    /**
     * The oaid argument is not used; the callback only repeats the config request once the OAID
     * lookup has answered.
     */
    private static void onInitCallback(Application application, String oaid) {

        ConfigFetcher.getInstance(application).requestConfig();
    }

    /**
     * Filled through chained setters; appId, appSecret, channel and mainClass are the fields
     * preInit requires, while umAppKey, url and isLand are not checked.
     */
    public static class Builder {
        private String appId;
        private String appSecret;

        private String umAppKey;//U盟key
        private String channel;//渠道ID
        private String mainClass;
        private String url;
        private boolean isLand;//横屏

        /**
         * AppID to be filled in by the developer
         * 开发者需填入的 AppID
         */
        public Builder setAppID(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * AppSecret to be filled in by the developer
         * 开发者需填入的 AppSecret
         */
        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setUmAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            return this;
        }

        public Builder setMainClass(String mainClass) {
            this.mainClass = mainClass;
            return this;
        }


        public Builder setLand(boolean land) {
            isLand = land;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

    }

    public String getChannel() {

        return config.channel;

    }
}
