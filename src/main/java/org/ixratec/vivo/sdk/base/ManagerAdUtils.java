/*
 * Shows cached ads over an Activity through the ad manager singletons, and picks a fallback format
 * when a show fails. Banner, interstitial and template shows return early when GameConfig reports
 * ads closed, while reward and icon shows do not check it. Banner and template views are added to
 * the window's decor view, which the code casts to FrameLayout. Icon ads show again on their own:
 * a close, click or failure schedules another showIcon ten seconds later, and the static loadIcon
 * flag lets only one be pending.
 */
package org.ixratec.vivo.sdk.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.common.manager.BannerManager;
import org.ixratec.vivo.sdk.common.manager.IconAdManager;
import org.ixratec.vivo.sdk.common.manager.InterstitialVideoManager;
import org.ixratec.vivo.sdk.common.manager.NativeTemplateAdManager;
import org.ixratec.vivo.sdk.common.manager.RewardManager;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.privacy.DPUtil;
import org.ixratec.vivo.sdk.util.ApplicationUtils;
import org.ixratec.vivo.sdk.util.HandlerHelper;

public class ManagerAdUtils {

    /**
     * Set while a delayed icon show is pending and cleared when showIcon runs, so further
     * callbacks in between schedule nothing extra.
     */
    private static boolean loadIcon;

    private static void delayIconShow(final Activity activity){
        if(!loadIcon){
            ManagerAdUtils.loadIcon = true;
            // 10 * 1000 ms, so the next icon comes ten seconds after the callback that triggered
            // it; the captured Activity is held until then.
            HandlerHelper.MAIN.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ManagerAdUtils.showIcon(activity);
                }
            },10 * 1000);
        }
    }

    public static void showBanner(Activity activity){
        if(!GameConfig.getInstance().isAdOpen()) return;
        BannerManager bannerManager = BannerManager.getInstance();
        FrameLayout rootView = (FrameLayout) activity.getWindow().getDecorView();           //让banner加载在Activity的顶层布局内
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = DPUtil.dp2px(ApplicationUtils.getInstance().getContext() , 160);
        // Landscape replaces the full-width, 160 dp strip with a fixed box of 360 by 100 dp.
        if(ConfigManager.getInstance().isLand()){
            width = DPUtil.dp2px(ApplicationUtils.getInstance().getContext() , 360);
            height = DPUtil.dp2px(ApplicationUtils.getInstance().getContext() , 100);
        } //设置广告容器的宽和高
        FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(
                width,
                height); //设置组件在父容器中的对齐方式
        bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;     //将Banner加入rootView
        // The empty loadFail leaves a failed banner with no fallback or retry.
        bannerManager.showCacheAd(activity , rootView, bannerLayoutParams, new ShowBack() {
            @Override
            public void loadFail(String msg) {

            }
        });
    }

    public static void showIcon(final Activity activity){
        loadIcon = false;
        IconAdManager.getInstance().showCacheAd(activity, new ShowBack() {
            @Override
            public void onClose() {
                delayIconShow(activity);
            }

            @Override
            public void onClick() {
                delayIconShow(activity);
            }
            @Override
            public void loadFail(String msg) {
                delayIconShow(activity);
            }
        });
    }

    public static void showInter(Activity activity){
        if(!GameConfig.getInstance().isAdOpen()) return;
        // A failed interstitial is replaced by a rewarded video, passed no callback, so its own
        // failure goes nowhere.
        InterstitialVideoManager.getInstance().showCacheAd(activity, new ShowBack() {
            @Override
            public void loadFail(String msg) {
                RewardManager.getInstance().showCacheAd(activity, null);
            }
        });
    }

    public static void showReward(Activity activity){
        // No ad-switch check here; on failure an interstitial is shown instead, again with no
        // callback, so the two fallbacks cannot bounce back and forth.
        RewardManager.getInstance().showCacheAd(activity, new ShowBack() {
            @Override
            public void loadFail(String msg) {
                InterstitialVideoManager.getInstance().showCacheAd(activity, null);
            }
        });
    }

    public static void showTemp(Activity activity){
        if(!GameConfig.getInstance().isAdOpen()) return;
        // The template box is 360 by 300 dp and centred in the decor view; an interstitial is
        // shown instead when it fails.
        NativeTemplateAdManager.getInstance().showCacheAd(activity , (FrameLayout) activity.getWindow().getDecorView(),
        new FrameLayout.LayoutParams(DPUtil.dp2px(ApplicationUtils.getInstance().getContext() , 360) , DPUtil.dp2px(ApplicationUtils.getInstance().getContext() , 300)){{
            gravity = Gravity.CENTER;
        }}, new ShowBack() {
        @Override
        public void loadFail(String msg) {
            InterstitialVideoManager.getInstance().showCacheAd(activity , null);
            }
        });
    }

}
