// Stand-in for the support library's ActivityCompat (not the real library): hands the permission
// request on to the Activity's own requestPermissions.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
