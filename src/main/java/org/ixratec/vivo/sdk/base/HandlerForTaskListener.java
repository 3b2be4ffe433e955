package org.ixratec.vivo.sdk.base;

/**
 * 代码位置的二次封装
 */
public interface HandlerForTaskListener {
    /**
     * 混合展示
     */
    void showForAll();

    /**
     * 展示banner
     */
    void showForBanner();
}
