package org.ixratec.vivo.sdk.common.manager;

import android.app.Activity;
import android.support.v4.O0o0OoOO0Oo00oo;
import android.support.v4.OoO0OoO0O0o;
import android.support.v4.o0O00o0OoOoo;
import android.support.v4.oO0O0O0O0OO0O00o0O;
import android.support.v4.oOooo0o0000oO;
import android.text.TextUtils;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.common.callback.ShowBack;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;

/**
 * rewardVideo ad Manager
 */
public class RewardManager {
    private O0o0OoOO0Oo00oo adapter;
    private static volatile RewardManager mInstance;

    public static RewardManager getInstance() {

        if (mInstance == null) {
            synchronized (RewardManager.class) {
                if (mInstance == null) {
                    mInstance = new RewardManager();
                }
            }
        }

        return mInstance;
    }

    private synchronized void load(Activity activity, ShowBack callback) {
        AdId id = AdIdConfig.getInstance().getRewardIdRound();
        if (id == null || TextUtils.isEmpty(id.value)) {
            if (callback != null) {
                callback.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        adapter = new O0o0OoOO0Oo00oo();
        adapter.O0oO000o00o0O0o0(id.value);
        adapter.O0oO000o00o0O0o0(new o0O00o0OoOoo() {
            @Override
            public void onLoadAdSuccess() {
                if (callback != null) {
                    callback.loadSuccess();
                }
                showAd(adapter, activity, callback);
            }

            @Override
            public void onLoadAdFail(String msg) {
                if (callback != null) {
                    callback.loadFail(msg);
                }
            }
        });
        adapter.O0oO000o00o0O0o0(activity);
        adapter.oO0OoO0o0oO0oo00();
        adapter.O0oO000o00o0O0o0(true);

    }

    private synchronized void showAd(O0o0OoOO0Oo00oo adapter, Activity activity, ShowBack callback) {
        if (adapter == null || activity == null) {
            if (callback != null) {
                callback.loadFail(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
            }
            return;
        }

        adapter.O0oO000o00o0O0o0(new oOooo0o0000oO() {
            @Override
            public void onAdShow() {
                if (null != callback) {
                    callback.onAdShow();
                }
            }

            @Override
            public void onClose() {
                if (null != callback) {
                    callback.onClose();
                }
                onDestroy();
            }

            @Override
            public void onReward() {
                if (null != callback) {
                    callback.onReward();
                }
            }

            @Override
            public void onClick() {

            }

            public void onError() {

            }

            public void onValid() {
                if (null != callback) {
                    callback.onValid();
                }
                showCacheAd(activity, callback);
            }
        });
        adapter.OOO0OoOO0oO0OOO0O00(activity);

    }

    public void onDestroy() {
        if (adapter != null) {
            adapter.oOooo0o0000oO();
            adapter = null;
        }
    }


    public synchronized void showCacheAd(Activity activity, ShowBack callback) {
        onDestroy();
        oO0O0O0O0OO0O00o0O.O0oO000o00o0O0o0().OOO0OoOO0oO0OOO0O00.execute(() -> {
            O0o0OoOO0Oo00oo cached = OoO0OoO0O0o.O0oO000o00o0O0o0().OOO0OoOO0oO0OOO0O00();
            adapter = cached;
            if (cached == null) {
                load(activity, callback);
            } else {
                showAd(cached, activity, callback);
            }
        });
    }

}
