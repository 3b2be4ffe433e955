package org.ixratec.vivo.sdk.example;

import android.app.Activity;

import org.ixratec.vivo.sdk.activity.HtmlMainActivity;

/**
 * The game's H5 activity: the SDK's HtmlMainActivity does login, ads and events; the game adds its own part.
 */
public class ExampleH5Activity extends HtmlMainActivity {

    @Override
    public void evaluateJsToNativeH5(String funcName, String param) {
    }

    @Override
    public void evaluateJsToVideoH5(String param) {
    }

    @Override
    public void invoke(Activity activity, String way) {
        ExampleWays.invoke(activity, way);
    }

    @Override
    public void onPreCreate(Activity activity) {
        System.out.println("game: before create");
    }

    @Override
    public void onPostCreate(Activity activity) {
        System.out.println("game: created");
    }

    @Override
    public void onPostBack(Activity activity) {
        System.out.println("game: back pressed before login");
    }
}
