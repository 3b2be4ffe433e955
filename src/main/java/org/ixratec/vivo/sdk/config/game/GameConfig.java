package org.ixratec.vivo.sdk.config.game;

import android.text.TextUtils;

/**
 * 游戏广告开关与轮播配置
 */
public class GameConfig {
    private boolean adOpen;
    private boolean bannerOpen;
    private boolean centerLoop;
    private String[] loopType = new String[0];
    private long loopTime = 60 * 1000L;             //轮播间隔
    private long bannerRefreshTime = 30 * 1000L;    //banner刷新间隔
    private String province;                        //线上配置返回的省份

    private GameConfig() {
    }

    /**
     * 返回单例
     */
    public static synchronized GameConfig getInstance() {
        return GameConfigHolder.INSTANCE;
    }

    public boolean isAdOpen() {
        return adOpen;
    }

    public void setAdOpen(boolean adOpen) {
        this.adOpen = adOpen;
    }

    public boolean isBannerOpen() {
        return bannerOpen;
    }

    public void setBannerOpen(boolean bannerOpen) {
        this.bannerOpen = bannerOpen;
    }

    public boolean isCenterLoop() {
        return centerLoop;
    }

    public void setCenterLoop(boolean centerLoop) {
        this.centerLoop = centerLoop;
    }

    public String[] getLoopType() {
        return loopType;
    }

    public void setLoopType(String[] loopType) {
        if (loopType == null || loopType.length <= 0) {
            return;
        }
        this.loopType = loopType;
    }

    public long getLoopTime() {
        return loopTime;
    }

    public void setLoopTime(long loopTime) {
        if (loopTime > 0) {
            this.loopTime = loopTime;
        }
    }

    public long getBannerRefreshTime() {
        return bannerRefreshTime;
    }

    public void setBannerRefreshTime(long bannerRefreshTime) {
        if (bannerRefreshTime > 0) {
            this.bannerRefreshTime = bannerRefreshTime;
        }
    }

    /**
     * 是否已从线上配置拿到省份
     */
    public boolean getProvince() {
        return !TextUtils.isEmpty(province);
    }

    public void setProvince(String province) {
        this.province = province;
    }

    private static final class GameConfigHolder {
        static final GameConfig INSTANCE = new GameConfig();
    }
}
