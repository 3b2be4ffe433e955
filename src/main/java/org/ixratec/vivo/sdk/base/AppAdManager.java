/*
 * Runs two self-repeating timers on a main-looper Handler: a mixed ad loop that calls showForAll
 * and a banner refresh that calls showForBanner. Each time a timer fires, it calls the listener
 * and reschedules itself with the full GameConfig period. Removing a task saves the time left, so
 * the next send continues the countdown instead of restarting it. One shared instance keeps the
 * listener passed to the first getInstance call.
 */
package org.ixratec.vivo.sdk.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.ixratec.vivo.sdk.config.game.GameConfig;

public class AppAdManager {
    private final static int HANDLER_MES_INERTS_TASK = 1 << 8;
    private final static int HANDLER_MES_BANNER_TASK = 1 << 9;
    private static AppAdManager mInstance;
    private HandlerForTaskListener mHandlerForTaskListener;
    /**
     * The 50 ms start makes the first banner appear almost right after the first send; later sends
     * use the refresh time.
     */
    private long bannerDelayedTime = 50L;
    private long bannerSendTime = 0;
    /**
     * Zero means no saved remainder, so the first loop waits a full GameConfig loop time.
     */
    private long intersDelayedTime = 0L;
    private long intersSendTime = 0;
    /**
     * True while a message is queued; the send and remove methods check these so repeated calls
     * neither queue twice nor subtract elapsed time twice.
     */
    private boolean inertsTaskRun = false;
    private boolean bannerTaskRun = false;
    private final Handler mAdHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MES_INERTS_TASK:
                    if (mHandlerForTaskListener != null) {
                        mHandlerForTaskListener.showForAll();
                    }
                    // Clearing the delay makes the next fire use the full loop period, not a
                    // leftover remainder.
                    intersDelayedTime = 0;
                    sendMsgTime(HANDLER_MES_INERTS_TASK);
                    break;
                case HANDLER_MES_BANNER_TASK:
                    if (mHandlerForTaskListener != null) {
                        mHandlerForTaskListener.showForBanner();
                    }
                    bannerDelayedTime = 0;
                    sendMsgTime(HANDLER_MES_BANNER_TASK);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Later calls return the existing instance and ignore their argument.
     */
    public static AppAdManager getInstance(HandlerForTaskListener handlerForTaskListener) {
        if (mInstance == null) {
            mInstance = new AppAdManager(handlerForTaskListener);
        }
        return mInstance;
    }

    private AppAdManager(HandlerForTaskListener handlerForTaskListener) {
        if (handlerForTaskListener != null) {
            mHandlerForTaskListener = handlerForTaskListener;
        }
    }

    private void sendMsgTime(int what) {
        switch (what) {
            case HANDLER_MES_INERTS_TASK:
                intersSendTime = System.currentTimeMillis();
                // A positive saved remainder takes priority over the configured period.
                mAdHandler.sendEmptyMessageDelayed(HANDLER_MES_INERTS_TASK, intersDelayedTime <= 0 ? GameConfig.getInstance().getLoopTime() : intersDelayedTime);
                break;
            case HANDLER_MES_BANNER_TASK:
                bannerSendTime = System.currentTimeMillis();
                mAdHandler.sendEmptyMessageDelayed(HANDLER_MES_BANNER_TASK, bannerDelayedTime <= 0 ? GameConfig.getInstance().getBannerRefreshTime() : bannerDelayedTime);
                break;
            default:
                break;
        }
    }

    public void removeAllTask() {
        removeInertsTask();
        removeBannerTask();
    }

    public void removeBannerTask() {
        if (bannerTaskRun) {
            mAdHandler.removeMessages(HANDLER_MES_BANNER_TASK);
            if (bannerDelayedTime == 0) {
                bannerDelayedTime = GameConfig.getInstance().getBannerRefreshTime();
            }
            // Example: refresh time 30000 ms, paused 12000 ms after the send, delay 0. The delay
            // is reset to 30000, then 12000 is taken off to give 18000, which the next send uses.
            // Only an exact 0 is reset here, unlike the <= 0 check for the loop.
            bannerDelayedTime -= System.currentTimeMillis() - bannerSendTime;
            bannerTaskRun = false;
        }
    }


    public void removeInertsTask() {
        if (inertsTaskRun) {
            mAdHandler.removeMessages(HANDLER_MES_INERTS_TASK);
            if (intersDelayedTime <= 0) {
                intersDelayedTime = GameConfig.getInstance().getLoopTime();
            }
            // If the pause comes after the due time, the remainder becomes zero or negative, and
            // the next send falls back to the full period.
            intersDelayedTime -= System.currentTimeMillis() - intersSendTime;
            inertsTaskRun = false;
        }
    }

    public void sendAllTask() {
        sendInertsTask();
        sendBannerTask();
    }

    public void sendBannerTask() {
        // The config switches are read only here; the handler reschedules regardless, so a running
        // loop continues until removeBannerTask.
        if (!bannerTaskRun
                && GameConfig.getInstance().isAdOpen()
                && GameConfig.getInstance().isBannerOpen()) {
            // Clears any stale message before scheduling, so only one is queued.
            mAdHandler.removeMessages(HANDLER_MES_BANNER_TASK);
            sendMsgTime(HANDLER_MES_BANNER_TASK);
            bannerTaskRun = true;
        }
    }


    public void sendInertsTask() {
        if (!inertsTaskRun
                && GameConfig.getInstance().isCenterLoop()
                && GameConfig.getInstance().isAdOpen()
                && GameConfig.getInstance().getLoopType().length > 0) {
            mAdHandler.removeMessages(HANDLER_MES_INERTS_TASK);
            sendMsgTime(HANDLER_MES_INERTS_TASK);
            inertsTaskRun = true;
        }
    }
}
