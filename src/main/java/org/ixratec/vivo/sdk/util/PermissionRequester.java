/*
 * Requests, from a given list, the runtime permissions the activity does not yet hold. A boolean
 * in PreferenceHelper, stored under a key from StringFogHelper.decrypt, is set after a request is
 * sent, and once it is true later calls return early. Permissions that are not granted are
 * collected in a static list and passed to ActivityCompat.requestPermissions with the caller's
 * request code, so the results arrive in the activity's onRequestPermissionsResult.
 */
package org.ixratec.vivo.sdk.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.privacy.PreferenceHelper;

public class PermissionRequester {

    private static final List<String> pendingPermissions = new ArrayList<>();
    /**
     * 申请权限
     **/
    public static void requestPermissions(Activity activity, List<String> requestPermissions, int requestCode) {
        // Runtime permissions and Activity.checkSelfPermission exist only from API 23; on older
        // versions, permissions are granted at install.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).getBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}))) {
            return;
        }
        for (int i = 0; i < requestPermissions.size(); ++i) {
            if (activity.checkSelfPermission( requestPermissions.get(i)) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(requestPermissions.get(i));
            }
        }
        if (pendingPermissions.size() > 0) {
            String[] permissionArray = new String[pendingPermissions.size()];
            pendingPermissions.toArray(permissionArray);
            ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
            PreferenceHelper.getInstance(ApplicationUtils.getInstance().getContext()).setBoolean(StringFogHelper.decrypt(new byte[]{}, new byte[]{}), true);
        }
    }

}
