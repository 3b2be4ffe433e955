package org.ixratec.vivo.sdk.util;

import android.app.Activity;
import android.support.v4.LoginCallback;
import android.support.v4.UnionSdkHelper;
import android.view.View;
import android.view.ViewGroup;

public class VivoAdHelper {

    /**
     * vivo 账号登录
     */
    public static void login(Activity activity, LoginCallback callback) {
        UnionSdkHelper.getInstance().login(activity, new LoginCallbackForwarder(callback));
    }

    /**
     * vivo 退出确认
     */
    public static void exit(Activity activity, ExitCallback callback) {
        UnionSdkHelper.getInstance().exit(activity, new ExitCallbackForwarder(callback));
    }

    /**
     * 在 anchor 旁边放提示图标，position 为 1、2、4-10
     */
    public static void showTipIcon(boolean show, View anchor, ViewGroup group, int position, boolean hideAnchor) {
        HandlerHelper.MAIN.post(new TipIconRunnable(show, anchor, group, position, hideAnchor));
    }

    /**
     * 显示或隐藏 view 中的文字子控件
     */
    public static void setChildTextVisible(View view, boolean visible) {
        HandlerHelper.MAIN.post(new ChildTextVisibilityToggler(view, visible));
    }
}
