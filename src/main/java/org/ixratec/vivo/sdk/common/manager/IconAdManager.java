package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.Oo0O0O0Oo0o;
import android.support.v4.o0O00o0OoOoo;
import android.support.v4.oOooo0o0000oO;
import android.text.TextUtils;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;
import org.ixratec.vivo.sdk.util.DefaultValues;

public class IconAdManager {
    private static final String TAG = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    private Oo0O0O0Oo0o adapter;
    private static IconAdManager mInstance;
    public static IconAdManager getInstance() {
        if (mInstance == null) {
            synchronized (IconAdManager.class) {
                if (mInstance == null) {
                    mInstance = new IconAdManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 销毁旧广告后重新加载显示
     */
    public synchronized void showCacheAd(Activity activity, ShowBack showBack) {
        onDestroy();
        load(activity, showBack);
    }

    /**
     * 加载广告
     */
    private synchronized void load(final Activity activity, final ShowBack showBack) {
        AdId icon = AdIdConfig.getInstance().getIconIdRound();
        if (icon == null || TextUtils.isEmpty(icon.value)) {
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        adapter = new Oo0O0O0Oo0o();
        adapter.O0oO000o00o0O0o0(icon.value);
        adapter.O0oO000o00o0O0o0(new o0O00o0OoOoo() {
            @Override
            public void onLoadAdSuccess() {
                if (showBack != null) showBack.loadSuccess();
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                int defaultValue = DefaultValues.DEFAULT_INT;
                showAd(adapter, activity, showBack);
            }
            @Override
            public void onLoadAdFail( String s) {
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                int defaultValue = DefaultValues.DEFAULT_INT;
                if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }
        });
        adapter.OOO0OoOO0oO0OOO0O00(activity);
    }

    /**
     * 显示广告
     */
    private synchronized void showAd(final Oo0O0O0Oo0o ad, final Activity activity, final ShowBack showBack) {
        if (ad == null || activity == null) {
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            int defaultValue = DefaultValues.DEFAULT_INT;
            if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            return;
        }
        ad.O0oO000o00o0O0o0(new oOooo0o0000oO() {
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

            public void onError() {
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                StringFogHelper.decrypt(new byte[]{}, new byte[]{});
                int defaultValue = DefaultValues.DEFAULT_INT;
                if (showBack != null) showBack.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onReward() {

            }

            public void onValid() {

            }
        });
        ad.o0OoO0OooOOO0(activity);
    }

    /**
     * 广告销毁
     */
    public synchronized void onDestroy() {
        if (adapter != null) {
            adapter.oOooo0o0000oO();
            adapter = null;
        }
    }

}
