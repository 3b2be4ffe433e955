package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.AdEventListener;
import android.support.v4.AdLoadListener;
import android.support.v4.NativeTemplateAd;
import android.support.v4.TemplateAdQueue;
import android.text.TextUtils;
import android.widget.FrameLayout;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;

/**
 * native template ad Manager
 */
public class NativeTemplateAdManager {
    private NativeTemplateAd adapter;
    private static volatile NativeTemplateAdManager mInstance;

    public static NativeTemplateAdManager getInstance() {
        if (mInstance == null) {
            synchronized (NativeTemplateAdManager.class) {
                if (mInstance == null) {
                    mInstance = new NativeTemplateAdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 显示缓存广告,如果没有则加载显示
     */
    public synchronized void showCacheAd(Activity activity, FrameLayout frameLayout, FrameLayout.LayoutParams params, ShowBack showBack) {
        onDestroy();
        adapter = TemplateAdQueue.getInstance().poll();
        if (adapter == null) {
            load(activity, frameLayout, params, showBack);
        } else {
            if (showBack != null) showBack.loadSuccess();
            showAd(adapter, activity, frameLayout, params, showBack);
        }
    }

    /**
     * 加载广告
     */
    private synchronized void load(final Activity activity, final FrameLayout frameLayout, final FrameLayout.LayoutParams params, final ShowBack showBack) {
        AdId template = AdIdConfig.getInstance().getNativeTmpIdRound();
        if (template == null || TextUtils.isEmpty(template.value)) {
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        final NativeTemplateAd ad = new NativeTemplateAd();
        adapter = ad;
        ad.setName(template.value);
        ad.setAdListener(new AdLoadListener() {
            @Override
            public void onLoadAdSuccess() {
                if (showBack != null) showBack.loadSuccess();
                showAd(ad, activity, frameLayout, params, showBack);
            }

            @Override
            public void onLoadAdFail(String s) {
                if (showBack != null) showBack.loadFail(s);
            }
        });
        ad.setActivity(activity);
        ad.requestAd();
    }

    /**
     * 显示广告
     */
    private synchronized void showAd(final NativeTemplateAd ad, final Activity activity, final FrameLayout frameLayout, final FrameLayout.LayoutParams params, final ShowBack showBack) {
        if (ad == null || activity == null) {
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        ad.setCallback(new AdEventListener() {
            @Override
            public void onAdShow() {
                if (showBack != null) showBack.onAdShow();
            }

            @Override
            public void onClick() {
                if (showBack != null) showBack.onClick();
                onDestroy();
            }

            @Override
            public void onClose() {
                if (showBack != null) showBack.onClose();
                onDestroy();
            }

            @Override
            public void onReward() {

            }
        });
        ad.showAd(activity, frameLayout, params);
    }

    /**
     * 广告销毁
     */
    public synchronized void onDestroy() {
        if (adapter != null) {
            adapter.destroyAd();
            adapter = null;
        }
    }
}
