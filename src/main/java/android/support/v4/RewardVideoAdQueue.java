/*
 * First-in, first-out singleton list of reward video holders waiting to be shown: offer appends,
 * poll takes from the head and gives null when empty.
 */
package android.support.v4;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdQueue {
    /**
     * Plain ArrayList with no locking; the same holder offered twice is polled twice.
     */
    private final List<RewardVideoAd> items = new ArrayList<>();

    static class InstanceHolder {
        static RewardVideoAdQueue instance = new RewardVideoAdQueue();
    }

    /**
     * 获取单例对象
     *
     * @return 单例
     */
    public static RewardVideoAdQueue getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 构造方法
     */
    private RewardVideoAdQueue() {

    }

    /**
     * 取出未展示的视频广告
     *
     * @return 视频广告
     */
    public RewardVideoAd poll() {
        if (!items.isEmpty()) {
            return items.remove(0);
        }
        return null;
    }

    /**
     * 添加待展示的视频广告
     *
     * @param ad 视频广告
     */
    public void offer(RewardVideoAd ad) {
        items.add(ad);
    }
}
