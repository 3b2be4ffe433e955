package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.o0O00o0OoOoo;
import android.support.v4.oO0000O0OO0o;
import android.support.v4.oO0O0O0O0OO0O00o0O;
import android.support.v4.oOooo0o0000oO;
import android.support.v4.oooOOO00o0O0o00;
import android.text.TextUtils;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;

public class InterstitialManager {
    private oO0000O0OO0o adapter;
    private static volatile InterstitialManager mInstance;
    public static InterstitialManager getInstance() {
        if (mInstance == null) {
            synchronized (InterstitialManager.class) {
                if (mInstance == null) {
                    mInstance = new InterstitialManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 显示缓存广告,如果没有则加载显示
     */
    public synchronized void showCacheAd(Activity activity, ShowBack showBack) {
        onDestroy();
        oO0O0O0O0OO0O00o0O.O0oO000o00o0O0o0().OOO0OoOO0oO0OOO0O00.execute(() -> {
            adapter = oooOOO00o0O0o00.O0oO000o00o0O0o0().OOO0OoOO0oO0OOO0O00();
            if (adapter == null) {
                load(activity, showBack);
            } else {
                if (showBack != null) showBack.loadSuccess();
                showAd(adapter, activity, showBack);
            }
        });
    }

    /**
     * 加载广告
     */
    private synchronized void load(final Activity activity, final ShowBack showBack) {
        AdId interstitial = AdIdConfig.getInstance().getInterstitalIdRound();
        if (interstitial == null || TextUtils.isEmpty(interstitial.value)) {
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        adapter = new oO0000O0OO0o();
        adapter.O0oO000o00o0O0o0(interstitial.value);
        adapter.O0oO000o00o0O0o0(new o0O00o0OoOoo() {
            @Override
            public void onLoadAdSuccess() {
                if (showBack != null) showBack.loadSuccess();
                showAd(adapter, activity, showBack);
            }
            @Override
            public void onLoadAdFail(String s) {
                if (showBack != null) showBack.loadFail(s);
            }
        });
        adapter.O0oO000o00o0O0o0(activity);
        adapter.oO0OoO0o0oO0oo00();
        adapter.O0oO000o00o0O0o0(true);
    }

    /**
     * 显示广告
     */
    private synchronized void showAd(final oO0000O0OO0o ad,final Activity activity, final ShowBack showBack) {
        if (ad == null || activity == null) {
            return;
        }
        ad.O0oO000o00o0O0o0(new oOooo0o0000oO() {
            @Override
            public void onAdShow() {
                NativeTemplateAdManager.getInstance().onDestroy();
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

            public void onError() {
            }

            @Override
            public void onReward() {

            }

            public void onValid() {

            }
        });
        ad.OOO0OoOO0oO0OOO0O00(activity);
    }

    /**
     * 广告销毁
     */
    public  void onDestroy() {
        if (adapter != null) {
            adapter.oOooo0o0000oO();
            adapter = null;
        }
    }
}
