/*
 * Configures the SDK at application start: it fills the AdIdConfig singleton with an id array for
 * each ad kind, sets the GameConfig switches and loop timings, then passes the app keys, channel
 * and main class to ConfigManager in preInit before calling init. Both config singletons are
 * filled before the ConfigManager calls, so anything start-up reads from them already holds these
 * values.
 */
package org.ixratec.vivo.sdk.example;

import org.ixratec.vivo.sdk.activity.BaseApp;
import org.ixratec.vivo.sdk.base.ConfigManager;
import org.ixratec.vivo.sdk.config.AdIdConfig;
import org.ixratec.vivo.sdk.config.game.GameConfig;

/**
 * The game's Application: fills the ad ids and switches, then starts the SDK in its two steps.
 */
public class ExampleApp extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        AdIdConfig ids = AdIdConfig.getInstance();
        ids.setBannerId(new String[]{"banner-101", "banner-102"});
        ids.setIconId(new String[]{"icon-201"});
        ids.setInterstitalIds(new String[]{"inter-301"});
        ids.setInterstitalVideoIds(new String[]{"inter-video-401"});
        ids.setRewardId(new String[]{"reward-501", "reward-502"});
        ids.setNativeTmpIds(new String[]{"template-601"});
        ids.setHopSplashId(new String[]{"splash-701"});

        GameConfig game = GameConfig.getInstance();
        game.setAdOpen(true);
        game.setBannerOpen(true);
        game.setCenterLoop(true);
        game.setLoopType(new String[]{"reward", "template"});
        // Times are in milliseconds: 60 * 1000L is 60000 ms for the loop and 30 * 1000L is 30000
        // ms for banner refresh; the L suffix makes each product a long.
        game.setLoopTime(60 * 1000L);
        game.setBannerRefreshTime(30 * 1000L);

        ConfigManager.getInstance().preInit(this, new ConfigManager.Builder()
                .setAppID("example-app-id")
                .setAppSecret("example-app-secret")
                .setUmAppKey("example-um-key")
                .setChannel("example-channel")
                .setMainClass(ExampleUnityActivity.class.getName())
                .setLand(false));
        ConfigManager.getInstance().init(this);
    }
}
