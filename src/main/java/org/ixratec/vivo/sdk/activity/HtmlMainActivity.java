/*
 * Hosts the game activity. On creation it loads a native library, runs the login check, preloads
 * cached ads, sends a report and registers with EventBus. Native calls through onJniCall, and
 * calls to invoke(String), are queued on a main-looper Handler that passes the string to the
 * abstract invoke(Activity, String), so subclasses handle every command on the UI thread. Timed
 * ads run through AppAdManager with handlerForTaskListener: onResume sends all tasks, onPause
 * removes them, and showForAll rotates through GameConfig's loop types. Back presses either log
 * out through VivoAdHelper and exit, or go to onPostBack when no login was started.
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

/**
 * HTML活动
 */
public abstract class HtmlMainActivity extends Activity implements ActivityInterface {

    private static final String TAG = StringFogHelper.decrypt(new byte[]{}, new byte[]{});
    private static final int WHAT_NATIVE_INVOKE = 1;
    /**
     * A static reference set in onCreate and never cleared, read by the ad callbacks through
     * getMainActivity.
     */
    private static HtmlMainActivity mMainActivity;
    /**
     * Bound to the main looper, so messages posted from JNI or other threads run invoke on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_NATIVE_INVOKE:
                    invoke(HtmlMainActivity.this, (String) msg.obj);
                    break;
            }
        }
    };
    /**
     * Set when checkLogin starts a login, not when the login succeeds; back handling uses it to
     * choose between logging out and onPostBack.
     */
    private boolean isSuccessLogin;
    private boolean mLogining;
    private boolean isOnPause;
    /**
     * Time of the last accepted onJniCall(int, String), used by the 500 ms repeat filter.
     */
    private long repeatTime;
    private AppAdManager appAdManager;
    /**
     * Counts showForAll calls and is taken modulo the number of loop types to pick the next ad
     * kind.
     */
    private int forAllNum;

    /**
     * Empty until the first showForAll, which loads it from GameConfig.
     */
    private String[] loopType = new String[]{};

    HandlerForTaskListener handlerForTaskListener = new HandlerForTaskListener() {
        @Override
        public void showForAll() {
            // Loads the types lazily; if GameConfig also returns an empty array, the modulo below
            // throws ArithmeticException.
            if (loopType.length <= 0) {
                loopType = GameConfig.getInstance().getLoopType();
            }
            // Example: with three loop types, calls 0, 1, 2 and 3 pick entries 0, 1, 2 and 0. The
            // first matching key shows a rewarded ad, the second an interstitial, and anything
            // else the temp ad.
            String key = loopType[forAllNum % loopType.length];
            forAllNum++;
            Log.e(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), key);
            if (key.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
                ManagerAdUtils.showReward(HtmlMainActivity.getMainActivity());
            } else if (key.equals(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
                ManagerAdUtils.showInter(HtmlMainActivity.getMainActivity());
            } else {
                ManagerAdUtils.showTemp(HtmlMainActivity.getMainActivity());
            }
        }

        @Override
        public void showForBanner() {
            ManagerAdUtils.showBanner(HtmlMainActivity.getMainActivity());

        }
    };

    private void alertDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        mBuilder.setTitle(R.string.alert_dialog_title);
        mBuilder.setMessage(R.string.alert_dialog_message);
        mBuilder.setNegativeButton(R.string.alert_dialog_negative_button, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            finish();
            System.exit(0);
        });
        AlertDialog dialog = mBuilder.create();
        // 不能取消
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Skips login entirely when GameConfig reports both ads open and the province check true.
     * Otherwise it marks the login as started and asks VivoAdHelper to log in, showing the retry
     * dialog if the login fails.
     */
    private void checkLogin() {
        if (GameConfig.getInstance().isAdOpen() && GameConfig.getInstance().getProvince()) {
            return;
        }
        isSuccessLogin = true;
        VivoAdHelper.login(this, new LoginCallback() {
            @Override
            public void loginSuccess(String id, String username, String token) {

            }

            @Override
            public void loginFail(String error) {
                showDialog();
            }
        });
    }

    @Override
    public String callString(String way) {
        return "";
    }

    public static HtmlMainActivity getMainActivity() {
        return mMainActivity;
    }

    /**
     * Uses the same message path as onJniCall, but without the repeat filter.
     */
    @Override
    public void invoke(String way) {
        Message msg = Message.obtain();
        msg.what = WHAT_NATIVE_INVOKE;
        msg.obj = way;
        mHandler.sendMessage(msg);
    }


    public void loginOut() {
        // Waits 500 ms on the main handler before asking VivoAdHelper to exit; only a successful
        // exit finishes the activity and ends the process, and a failure does nothing.
        HandlerHelper.MAIN.postDelayed(() -> VivoAdHelper.exit(this, new ExitCallback() {
            @Override
            public void exitSuccess() {
                onExit(HtmlMainActivity.this);
            }

            @Override
            public void exitFailure() {

            }
        }), 500);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isSuccessLogin) {
            try {
                loginOut();
            } catch (Exception ignored) {
            }
        } else {
            onPostBack(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Only code 10011 is handled; the MAIN thread mode makes the temp ad show on the UI
        // thread.
        if (event.code == 10011) {
            ManagerAdUtils.showTemp(HtmlMainActivity.getMainActivity());
        }
    }

    /**
     * The native methods are implemented in the library loaded in onCreate; calling one before
     * that load throws UnsatisfiedLinkError.
     */
    public native void injectToNative(Object mainActivity);

    @Override
    public void invoke(String way, String methodName) {

    }

    @Override
    public void invoke(String way, int value) {

    }

    public static native void registerCallBack(Object mainActivity);

    public static native void registerCallBack(Object mainActivity, AssetManager assetManager);

    public static native void rewardEnd();

    public static native void rewardEndAdsScale();

    public static native void rewardFail();

    /**
     * A dialog that cannot be cancelled: confirm retries checkLogin, and the other button finishes
     * the activity and exits the process.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.privacy_dialog);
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
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so it comes even before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set before onPreCreate, so subclass hooks can already use getMainActivity.
        mMainActivity = this;
        onPreCreate(this);
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Loaded after super.onCreate and before the login check; no native method can run before
        // this line.
        System.loadLibrary(StringFogHelper.decrypt(new byte[]{}, new byte[]{}));
        checkLogin();
        onPostCreate(this);
        AdCacheManager.getInstance().perCacheLoad(this);
        reportU(StringFogHelper.decrypt(new byte[]{}
                , new byte[]{}));
        // Registered last and unregistered in onDestroy; EventBus throws if the same instance is
        // registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onExit(final Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        System.exit(0);
    }

    @Override
    public void onJniCall(int way, String methodName) {
        final String tag = StringFogHelper.decrypt(new byte[]{}
                , new byte[]{});
        // ignore calls repeated within 500 ms
        if ((System.currentTimeMillis() - this.repeatTime) < 500) {
            return;
        }
        // Example: calls at 0 ms and 300 ms forward only the first. A call at 600 ms passes,
        // because the time is measured from the last accepted call, not the last attempt.
        this.repeatTime = System.currentTimeMillis();
        Message msg = new Message();
        msg.what = WHAT_NATIVE_INVOKE;
        // Only methodName is forwarded; the way argument is not used.
        msg.obj = methodName;
        this.mHandler.sendMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key on press-down and makes the same choice as onBackPressed between
        // logging out and onPostBack, without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isSuccessLogin) {
                try {
                    loginOut();
                } catch (Exception ignored) {
                }
            } else {
                onPostBack(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnPause = true;
        // AppAdManager is fetched lazily, with this activity's listener, the first time either
        // onPause or onResume runs.
        if (appAdManager == null) {
            appAdManager = AppAdManager.getInstance(handlerForTaskListener);
        }
        // Pausing removes all scheduled ad tasks so none fire while the activity is in the
        // background; onResume sends them again.
        appAdManager.removeAllTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appAdManager == null) {
            appAdManager = AppAdManager.getInstance(handlerForTaskListener);
        }
        appAdManager.sendAllTask();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unlike onJniCall(int, String), this overload has no repeat filter and ignores both numeric
     * arguments.
     */
    public void onJniCall(int way, int value, String methodName) {
        final String tag = StringFogHelper.decrypt(new byte[]{}
                , new byte[]{});
        Message msg = new Message();
        msg.what = WHAT_NATIVE_INVOKE;
        msg.obj = methodName;
        this.mHandler.sendMessage(msg);
    }

    /**
     * Sends one extra report whose map holds the DefaultSettings enabled flag as a string and the
     * given report name.
     */
    private void reportU(String reportName) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put(StringFogHelper.decrypt(new byte[]{}
                , new byte[]{}), DefaultSettings.getInstance().isEnabled() + "");
        maps.put(StringFogHelper.decrypt(new byte[]{}
                , new byte[]{}), reportName);
        AdReportUtils.reportExtra(StringFogHelper.decrypt(new byte[]{}
                , new byte[]{}), maps);
    }
}
