/*
 * Unity host activity that ties the game to an ad and login layer. On create it loads a native
 * library, may start a platform login, starts the ad cache, sends a report and registers for
 * EventBus events. Game and native calls arrive through invoke and onJniCall and are queued on a
 * main-looper Handler, which hands each string to invoke(Activity, String). Resume and pause start
 * and stop the timed ad loops of the shared AppAdManager, whose callbacks rotate through the
 * configured ad types. The back key leads to a platform exit flow if login was started, and to
 * onPostBack otherwise.
 */
package org.ixratec.vivo.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.LoginCallback;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.R;
import org.ixratec.vivo.sdk.base.AppAdManager;
import org.ixratec.vivo.sdk.base.HandlerForTaskListener;
import org.ixratec.vivo.sdk.base.ManagerAdUtils;
import org.ixratec.vivo.sdk.common.cache.AdCacheManager;
import org.ixratec.vivo.sdk.config.game.DefaultSettings;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.event.AdReportUtils;
import org.ixratec.vivo.sdk.util.ExitCallback;
import org.ixratec.vivo.sdk.util.HandlerHelper;
import org.ixratec.vivo.sdk.util.VivoAdHelper;

public abstract class MainActivity extends UnityPlayerActivity implements ActivityInterface {
    private static final String TAG = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    private static final int WHAT_NATIVE_INVOKE = 0x01;
    /**
     * Static reference set in onCreate and returned by getMainActivity, so listeners and event
     * handlers reach the most recently created instance.
     */
    private static MainActivity mMainActivity;
    /**
     * Set true as soon as checkLogin goes on to the platform login, before any result arrives; it
     * routes the back key to loginOut instead of onPostBack.
     */
    private boolean isSuccessLogin;
    private boolean isOnPause;
    private AppAdManager appAdManager;
    private boolean mLogining = false;
    /**
     * Time of the last accepted onJniCall(int, String), used for its 500 ms debounce.
     */
    private long repeatTime;
    /**
     * Count of showForAll calls; its remainder by the loop-type count picks the next ad type.
     */
    private int forAllNum;

    /**
     * Runs on the main looper, so strings posted from game or native threads are handled on the UI
     * thread in the order they were sent.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_NATIVE_INVOKE:
                    invoke(MainActivity.this, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Empty until the first showForAll fills it from GameConfig; once non-empty it is kept, so
     * later changes to the loop types are not re-read.
     */
    private String[] loopType = new String[0];
    HandlerForTaskListener handlerForTaskListener = new HandlerForTaskListener() {
        @Override
        public void showForAll() {
            if (loopType.length <= 0) {
                loopType = GameConfig.getInstance().getLoopType();
            }
            // Picks entries in turn: with three loop types, calls 0, 1, 2 and 3 use indices 0, 1,
            // 2 and 0. sendInertsTask only schedules this loop when the configured list is
            // non-empty.
            final String key = loopType[forAllNum % loopType.length];
            forAllNum++;
            Log.e(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), key);
            // The key is matched against two fixed strings, one for reward and one for
            // interstitial; any other key falls back to showTemp.
            if (key.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
                ManagerAdUtils.showReward(getMainActivity());
            } else if (key.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
                ManagerAdUtils.showInter(getMainActivity());
            } else {
                ManagerAdUtils.showTemp(getMainActivity());
            }
        }

        @Override
        public void showForBanner() {
            ManagerAdUtils.showBanner(getMainActivity());
        }
    };

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first, before the exit flow or the onPostBack hook.
        super.onBackPressed();
        if (isSuccessLogin) {
            // Exceptions from scheduling the exit are swallowed, so the back press does not crash
            // the app.
            try {
                loginOut();
            } catch (Exception e) {
            }
        } else {
            onPostBack(this);
        }
    }

    public UnityPlayer getUnityPlayer() {
        return mUnityPlayer;
    }

    /**
     * 为游戏暴露的调用入口，调用内容转到主线程处理
     *
     * @param way 要调用的内容
     */
    @Override
    public void invoke(String way) {
        // The string is not handled in this call; mHandler delivers it later on the main thread.
        Message msg = Message.obtain();
        msg.what = WHAT_NATIVE_INVOKE;
        msg.obj = way;
        mHandler.sendMessage(msg);
    }


    public static MainActivity getMainActivity() {
        return mMainActivity;
    }

    private void reportU(String type) {
        HashMap<String, String> params = new HashMap<>();
        // The enabled flag is sent as the text "true" or "false".
        params.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), "" + DefaultSettings.getInstance().isEnabled());
        params.put(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), type);
        AdReportUtils.reportExtra(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), params);
    }

    public void loginOut() {
        // The exit dialog is requested 500 ms later on the main handler; only exitSuccess ends the
        // process through onExit, while exitFailure leaves the game running.
        HandlerHelper.MAIN.postDelayed(() -> {
            VivoAdHelper.exit(MainActivity.this, new ExitCallback() {
                @Override
                public void exitSuccess() {
                    onExit(MainActivity.this);
                }

                @Override
                public void exitFailure() {

                }
            });
        }, 500);

    }

    private void checkLogin() {
        // Login is skipped entirely when ads are open and getProvince() is true; otherwise
        // isSuccessLogin is set and the platform login starts.
        if (GameConfig.getInstance().isAdOpen() && (GameConfig.getInstance().getProvince())) {
            return;
        }
        isSuccessLogin = true;
        VivoAdHelper.login(this, new LoginCallback() {
            @Override
            public void loginSuccess(String id, String username, String token) {

            }

            @Override
            public void loginFail(String message) {
                // A failed login shows a non-cancelable dialog: confirm retries checkLogin, and
                // "no" finishes the activity and ends the process. The game cannot go on without
                // signing in.
                showDialog();
            }
        });
    }

    private void showDialog() {
        Dialog dialog = new Dialog(MainActivity.this, R.style.privacy_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sign);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.confirm).setOnClickListener(v -> {
            dialog.dismiss();
            checkLogin();
        });

        dialog.findViewById(R.id.no).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
            System.exit(0);
        });
        dialog.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;

        // AppAdManager keeps a single instance, so only the first caller's listener counts;
        // creating it here or in onResume yields the same object.
        if (appAdManager == null) {
            appAdManager = AppAdManager.getInstance(handlerForTaskListener);
        }
        // Stopping the loops saves their remaining delays, so onResume continues each countdown
        // rather than restarting it.
        appAdManager.removeAllTask();
    }

    /**
     * 结束页面并退出进程
     */
    @Override
    public void onExit(Activity activity) {
        if (activity != null) activity.finish();
        // System.exit ends the whole process right after finish, so no later lifecycle callbacks
        // can be relied on.
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because window features can't be requested once the
        // content view has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set before onPreCreate, so the hook and anything it calls can already use
        // getMainActivity.
        mMainActivity = this;
        onPreCreate(this);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);// 隐藏导航栏
        // Loads the native library behind the native methods declared below; none of them can be
        // called before this line.
        System.loadLibrary(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        checkLogin();
        onPostCreate(this);
        AdCacheManager.getInstance().perCacheLoad(this);
        reportU(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        // 注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps EventBus from holding the destroyed activity as a subscriber.
        super.onDestroy();
        // 反注册订阅者
        EventBus.getDefault().unregister(this);
    }

    //处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Only code 10011 is handled; other codes are ignored. ThreadMode.MAIN delivers on the UI
        // thread whatever thread posted the event.
        if (event.code == 10011) {
            ManagerAdUtils.showTemp(getMainActivity());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appAdManager == null) {
            appAdManager = AppAdManager.getInstance(handlerForTaskListener);
        }
        // Resumes both loops; each starts only if it is not already running and its GameConfig
        // switches allow it at this moment.
        appAdManager.sendAllTask();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down is consumed here and true is returned, so the key counts as handled;
        // other keys fall through to the inherited handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (isSuccessLogin) {
                try {
                    loginOut();
                } catch (Exception e) {
                }
            } else {
                onPostBack(this);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void alertDialog() {
        // Non-cancelable dialog whose only button finishes the activity and ends the process.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle(R.string.alert_dialog_title);
        builder.setMessage(R.string.alert_dialog_message);
        builder.setNegativeButton(R.string.alert_dialog_negative_button, (dialog1, which) -> {
            dialog1.dismiss();
            finish();
            System.exit(0);
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 原生层回调，500毫秒内的重复调用会被忽略
     */
    @Override
    public void onJniCall(int way, String methodName) {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        // Drops calls within 500 ms of the last accepted one. If a call is accepted at 1000, a
        // call at 1300 is ignored, and one at 1600 is accepted because 600 ≥ 500. repeatTime moves
        // only on accepted calls, and way is not used.
        if (System.currentTimeMillis() - repeatTime < 500L) {
            return;
        }
        repeatTime = System.currentTimeMillis();
        Message msg = new Message();
        msg.what = WHAT_NATIVE_INVOKE;
        msg.obj = methodName;
        mHandler.sendMessage(msg);

    }

    /**
     * Unlike the two-argument form, this one has no debounce; way and value are ignored and only
     * the method name is queued.
     */
    public void onJniCall(int way, int value, String methodName) {
        StringFogHelper.decrypt(new byte[]{}, new byte[]{});
        Message msg = new Message();
        msg.what = WHAT_NATIVE_INVOKE;
        msg.obj = methodName;
        mHandler.sendMessage(msg);

    }

    /**
     * 空实现
     */
    @Override
    public void invoke(String way, int value) {

    }

    /**
     * 空实现
     */
    @Override
    public void invoke(String way, String methodName) {

    }

    /**
     * 默认返回空字符串
     */
    @Override
    public String callString(String way) {
        // Returns an empty string for any input.
        return "";
    }

    /**
     * These methods are implemented in the library loaded in onCreate.
     */
    public native void injectToNative(Object application);


    public static native void registerCallBack(Object activity);

    public static native void registerCallBack(Object activity, AssetManager c);

    public static native void rewardEnd();

    public static native void rewardEndAdsScale();

    /**
     * 激励失败
     */
    public static native void rewardFail();
}
