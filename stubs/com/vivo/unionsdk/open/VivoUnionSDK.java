// Stand-in for the vivo account SDK (not the real SDK): login and exit each show a Dialog, and only
// the button the user presses decides which callback is answered. The login dialog's account name
// (editable, content description "account") gives the open id; each login gets a fresh auth token.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class VivoUnionSDK {

    private static volatile VivoAccountCallback accountCallback;

    private VivoUnionSDK() {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        Dialog dialog = newDialog(activity);
        EditText name = new EditText(activity);
        name.setText("guest" + ThreadLocalRandom.current().nextInt(100000, 1000000));
        name.setTextColor(Color.BLACK);
        name.setContentDescription("account");
        dialog.setContentView(column(activity, name,
                button(activity, "登录", "login", () -> {
                    String account = name.getText().toString().trim();
                    if (account.isEmpty()) {
                        name.setError("请输入账号");
                        return;
                    }
                    dialog.dismiss();
                    VivoAccountCallback cb = accountCallback;
                    if (cb != null) {
                        String openId = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString();
                        cb.onVivoAccountLogin(account, openId, UUID.randomUUID().toString());
                    }
                }),
                button(activity, "取消", "cancel", () -> {
                    dialog.dismiss();
                    VivoAccountCallback cb = accountCallback;
                    if (cb != null) {
                        cb.onVivoAccountLoginCancel();
                    }
                }),
                button(activity, "注销", "logout", () -> {
                    dialog.dismiss();
                    VivoAccountCallback cb = accountCallback;
                    if (cb != null) {
                        cb.onVivoAccountLogout(0);
                    }
                })));
        dialog.show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        Dialog dialog = newDialog(activity);
        dialog.setContentView(column(activity,
                button(activity, "退出", "confirm", () -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onExitConfirm();
                    }
                }),
                button(activity, "取消", "cancel", () -> {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onExitCancel();
                    }
                })));
        dialog.show();
    }

    private static Dialog newDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        return dialog;
    }

    private static LinearLayout column(Activity activity, View... children) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        for (View child : children) {
            column.addView(child);
        }
        return column;
    }

    private static Button button(Activity activity, String word, String description, Runnable onClick) {
        Button button = new Button(activity);
        button.setText(word);
        button.setTextColor(Color.BLACK);
        button.setBackgroundColor(Color.rgb(224, 224, 224));
        button.setContentDescription(description);
        button.setOnClickListener(v -> onClick.run());
        return button;
    }
}
