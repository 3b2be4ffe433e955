package android.support.v4;

import java.util.ArrayList;
import java.util.List;

public class TemplateAdQueue {
    private final List<NativeTemplateAd> items = new ArrayList<>();

    static class InstanceHolder {
        static TemplateAdQueue instance = new TemplateAdQueue();
    }

    public static TemplateAdQueue getInstance() {
        return InstanceHolder.instance;
    }

    private TemplateAdQueue() {
    }

    /**
     * 取出未展示的模板广告
     */
    public NativeTemplateAd poll() {
        if (!items.isEmpty()) {
            return items.remove(0);
        }
        return null;
    }

    /**
     * 添加待展示的模板广告
     */
    public void offer(NativeTemplateAd ad) {
        items.add(ad);
    }
}
