/*
 * Maps each way name the game sends to one ManagerAdUtils display call for the calling activity;
 * both game activities forward their invoke here.
 */
package org.ixratec.vivo.sdk.example;

import android.app.Activity;

import org.ixratec.vivo.sdk.base.ManagerAdUtils;

/**
 * The calls the game sends through invoke(way): each name opens one kind of ad.
 */
final class ExampleWays {

    private ExampleWays() {
    }

    static void invoke(Activity activity, String way) {
        System.out.println("game -> SDK: " + way);
        // Names are matched exactly and case-sensitively; an unknown name only prints a line, and
        // a null way throws a NullPointerException from the string switch.
        switch (way) {
            case "showBanner":
                ManagerAdUtils.showBanner(activity);
                break;
            case "showIcon":
                ManagerAdUtils.showIcon(activity);
                break;
            case "showInter":
                ManagerAdUtils.showInter(activity);
                break;
            case "showReward":
                ManagerAdUtils.showReward(activity);
                break;
            case "showTemp":
                ManagerAdUtils.showTemp(activity);
                break;
            default:
                System.out.println("unknown way: " + way);
                break;
        }
    }
}
