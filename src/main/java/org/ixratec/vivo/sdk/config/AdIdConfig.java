/*
 * Holds the ad unit ids for seven ad kinds as one shared singleton, each kind with its own list
 * and rotation counter. Setters replace a list, either from a string array or from a list of AdId
 * objects, and ignore null or empty input. The Round getters hand out ids in turn by counter
 * modulo list size and return null for an empty list. Apart from getInstance, nothing here is
 * synchronized, so lists and counters are shared, unguarded state.
 */
package org.ixratec.vivo.sdk.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ixratec.vivo.sdk.util.AllUtils;

/**
 * 广告id配置
 */
public class AdIdConfig {
    /**
     * One rotation counter per list. Each Round getter reads its own counter and then increments
     * it, and no setter resets it.
     */
    private int icon_num;
    private int banner_num;
    private int reward_num;
    private int interstitalVideo_num;
    private int interstital_num;
    private int tmp_num;
    private int splash_num;
    /**
     * The lists are final and are refilled in place, so a list a caller got from a getter reflects
     * later replacements.
     */
    private final List<AdId> iconIds = new ArrayList<>();
    private final List<AdId> bannerIds = new ArrayList<>();
    private final List<AdId> rewardIds = new ArrayList<>();
    private final List<AdId> interstitalVideoIds = new ArrayList<>();
    private final List<AdId> interstitalIds = new ArrayList<>();
    private final List<AdId> nativeTmpIds = new ArrayList<>();
    private final List<AdId> splashIds = new ArrayList<>();


    private AdIdConfig() {
    }

    /**
     * 返回单例
     */
    public static synchronized AdIdConfig getInstance() {
        // The holder idiom builds the instance once, on first use.
        return AdIdConfigHolder.INSTANCE;
    }

    public List<AdId> getBannerId() {
        // Returns the live list, not a copy, so changes made through it affect the rotation.
        return bannerIds;
    }

    /**
     * Round-robin pick: the index is the counter modulo the list size, then the counter advances.
     * With three ids and banner_num 4, n is 1, the second id is returned and banner_num becomes 5.
     * An empty list returns null and leaves the counter unchanged.
     */
    public AdId getBannerIdRound() {
        if (getBannerId().isEmpty()) {
            return null;
        }
        int n = banner_num % getBannerId().size();
        banner_num++;
        return getBannerId().get(n);
    }


    public List<AdId> getHopSplashId() {
        return splashIds;
    }

    /**
     * Same rotation over splash ids. SplashManager checks that the list is non-empty before
     * calling this.
     */
    public AdId getHopSplashIdRound() {
        if (getHopSplashId().isEmpty()) {
            return null;
        }
        int n = splash_num % getHopSplashId().size();
        splash_num++;
        return getHopSplashId().get(n);
    }


    public List<AdId> getIconId() {
        return iconIds;
    }

    /**
     * Same rotation as getBannerIdRound, over icon ids with icon_num.
     */
    public AdId getIconIdRound() {
        if (getIconId().isEmpty()) {
            return null;
        }
        int n = icon_num % getIconId().size();
        icon_num++;
        return getIconId().get(n);
    }


    /**
     * Same rotation over interstitial ids with interstital_num.
     */
    public AdId getInterstitalIdRound() {
        if (getInterstitalIds().isEmpty()) {
            return null;
        }
        int n = interstital_num % getInterstitalIds().size();
        interstital_num++;
        return getInterstitalIds().get(n);
    }

    public List<AdId> getInterstitalIds() {
        return interstitalIds;
    }

    /**
     * Same rotation over interstitial video ids with interstitalVideo_num.
     */
    public AdId getInterstitalVideoIdRound() {
        if (getInterstitalVideoIds().isEmpty()) {
            return null;
        }
        int n = interstitalVideo_num % getInterstitalVideoIds().size();
        interstitalVideo_num++;
        return getInterstitalVideoIds().get(n);
    }

    public List<AdId> getInterstitalVideoIds() {
        return interstitalVideoIds;
    }

    /**
     * Same rotation over native template ids with tmp_num.
     */
    public AdId getNativeTmpIdRound() {
        if (getNativeTmpIds().isEmpty()) {
            return null;
        }
        int n = tmp_num % getNativeTmpIds().size();
        tmp_num++;
        return getNativeTmpIds().get(n);
    }

    public List<AdId> getNativeTmpIds() {
        return nativeTmpIds;
    }


    public List<AdId> getRewardId() {
        return rewardIds;
    }

    /**
     * The reward rotation that RewardManager.load uses. It returns null when no reward ids are
     * set, which load reports as loadFail.
     */
    public AdId getRewardIdRound() {
        if (getRewardId().isEmpty()) {
            return null;
        }
        int n = reward_num % getRewardId().size();
        reward_num++;
        return getRewardId().get(n);
    }




    /**
     * Null or empty input is ignored and the previous ids stay. Otherwise the array goes through
     * AllUtils.shuffleArray, and each string is then wrapped in a new AdId.
     */
    public void setRewardId(String[] rewardId) {
        if (rewardId == null || rewardId.length <= 0) {
            return;
        }

        // The old ids are cleared first so they don't mix with the new set. reward_num keeps its
        // value, so with five old ids, counter 7 and two new ids, the next pick is index 1.
        rewardIds.clear();
        AllUtils.shuffleArray(rewardId);
        for (String id : rewardId) {
            rewardIds.add(new AdId(id));
        }
    }


    /**
     * Same replacement rule as setRewardId, for interstitial ids.
     */
    public void setInterstitalIds(String[] interstitalId) {
        if (interstitalId == null || interstitalId.length <= 0) {
            return;
        }

        interstitalIds.clear();
        AllUtils.shuffleArray(interstitalId);
        for (String id : interstitalId) {
            interstitalIds.add(new AdId(id));
        }
    }

    /**
     * Same replacement rule as setRewardId, for icon ids.
     */
    public void setIconId(String[] iconId) {
        if (iconId == null || iconId.length <= 0) {
            return;
        }

        iconIds.clear();
        AllUtils.shuffleArray(iconId);
        for (String id : iconId) {
            iconIds.add(new AdId(id));
        }
    }


    public void setInterstitalVideoIds(String[] interstitalVideoId) {
        if (interstitalVideoId == null || interstitalVideoId.length <= 0) {
            return;
        }
        interstitalVideoIds.clear();
        AllUtils.shuffleArray(interstitalVideoId);
        for (String id : interstitalVideoId) {
            interstitalVideoIds.add(new AdId(id));
        }
    }


    public void setNativeTmpIds(String[] nativeTmpId) {
        if (nativeTmpId == null || nativeTmpId.length <= 0) {
            return;
        }
        nativeTmpIds.clear();
        AllUtils.shuffleArray(nativeTmpId);
        for (String id : nativeTmpId) {
            nativeTmpIds.add(new AdId(id));
        }
    }

    /**
     * Same replacement rule as setRewardId, for banner ids.
     */
    public void setBannerId(String[] bannerId) {
        if (bannerId == null || bannerId.length <= 0) {
            return;
        }
        bannerIds.clear();
        AllUtils.shuffleArray(bannerId);
        for (String id : bannerId) {
            bannerIds.add(new AdId(id));
        }
    }

    /**
     * Same replacement rule as setRewardId, for the splash ids that SplashManager reads.
     */
    public void setHopSplashId(String[] hopSplashId) {
        if (hopSplashId == null || hopSplashId.length <= 0) {
            return;
        }
        splashIds.clear();
        AllUtils.shuffleArray(hopSplashId);
        for (String id : hopSplashId) {
            splashIds.add(new AdId(id));
        }
    }






    /*--------------线上------------------------*/

    public void setOnlineRewardId(List<AdId> value) {
        // Null or empty lists are ignored. Collections.shuffle reorders the caller's list in
        // place, and addAll then adds the same AdId objects, so the caller's list and this list
        // share those instances.
        if (value == null || value.size() <= 0) {
            return;
        }
        rewardIds.clear();
        Collections.shuffle(value);
        rewardIds.addAll(value);

    }

    /**
     * Same as setOnlineRewardId, for icon ids.
     */
    public void setOnlineIconId(List<AdId> value) {
        if (value == null || value.size() <= 0) {
            return;
        }
        iconIds.clear();
        Collections.shuffle(value);
        iconIds.addAll(value);
    }

    /**
     * Same as setOnlineRewardId, for interstitial ids.
     */
    public void setOnlineInterstitalIds(List<AdId> value) {
        if (value == null || value.size() <= 0) {
            return;
        }
        interstitalIds.clear();
        Collections.shuffle(value);
        interstitalIds.addAll(value);
    }

    /**
     * Same as setOnlineRewardId, for interstitial video ids.
     */
    public void setOnlineInterstitalVideoIds(List<AdId> value) {
        if (value == null || value.size() <= 0) {
            return;
        }
        interstitalVideoIds.clear();
        Collections.shuffle(value);
        interstitalVideoIds.addAll(value);
    }

    /**
     * Same as setOnlineRewardId, for native template ids.
     */
    public void setOnlineNativeTmpIds(List<AdId> value) {
        if (value == null || value.size() <= 0) {
            return;
        }
        nativeTmpIds.clear();
        Collections.shuffle(value);
        nativeTmpIds.addAll(value);
    }

    /**
     * Same as setOnlineRewardId, for banner ids.
     */
    public void setOnlineBannerId(List<AdId> value) {
        if (value == null || value.size() <= 0) {
            return;
        }
        bannerIds.clear();
        Collections.shuffle(value);
        bannerIds.addAll(value);
    }

    /**
     * Same as setOnlineRewardId, for the splash ids used by getHopSplashIdRound.
     */
    public void setOnlineHopSplashId(List<AdId> value) {
        if (value == null || value.size() <= 0) {
            return;
        }
        splashIds.clear();
        Collections.shuffle(value);
        splashIds.addAll(value);
    }


    /**
     * Initialized only when getInstance first refers to it, which defers building the config until
     * it is first needed.
     */
    private static final class AdIdConfigHolder {
        static final AdIdConfig INSTANCE = new AdIdConfig();
    }

}
