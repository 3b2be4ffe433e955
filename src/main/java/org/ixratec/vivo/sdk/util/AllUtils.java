/*
 * Static helpers: thin pass-throughs for permission requests, the resumed activity and the splash
 * view, plus an in-place random shuffle of a string array.
 */
package org.ixratec.vivo.sdk.util;

import android.app.Activity;
import android.support.v4.ActivityTrackerManager;

import java.util.List;
import java.util.Random;

import org.ixratec.vivo.sdk.event.AdReportUtils;

public class AllUtils {

    public static void doPermissions(Activity activity, List<String> permissions, int requestCode) {
        PermissionRequester.requestPermissions(activity, permissions, requestCode);
    }

    public static Activity getTopActivity() {
        return ActivityTrackerManager.getInstance().getResumedActivity();
    }

    public static void showSplashView() {
        AdReportUtils.showSplashView();
    }

    public static void shuffleArray(String[] scriptUrls) {
        Random random = new Random();
        // Fisher–Yates shuffle: each index i, from last down to 1, swaps with a random index in
        // [0, i]. For length 3, i=2 picks from 0..2, then i=1 picks from 0..1. Length 0 or 1 is
        // left unchanged.
        for (int i = scriptUrls.length - 1; i > 0; i--) {
            int number = random.nextInt(i + 1);
            String scriptUrl = scriptUrls[i];
            scriptUrls[i] = scriptUrls[number];
            scriptUrls[number] = scriptUrl;
        }
    }
}
