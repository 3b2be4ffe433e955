package org.ixratec.vivo.sdk.activity;

import android.app.Activity;

/**
 * Lists the hooks an activity must provide: native calls, JavaScript calls into web pages,
 * invocation by string command, and callbacks around creation, back handling and exit.
 */
public interface ActivityInterface {
    void onJniCall(int eventId, String param);

    void evaluateJsToNativeH5(String funcName, String param);

    void evaluateJsToVideoH5(String param);

    String callString(String param);

    void invoke(String param);

    void invoke(String param1, String param2);

    void invoke(String param1, int param2);

    void invoke(Activity activity, String param);

    void onExit(Activity activity);

    void onPreCreate(Activity activity);

    void onPostCreate(Activity activity);

    void onPostBack(Activity activity);

}
