// Stand-in for the OAID library's OAID lookup (not the real library): the device's OAID is the
// value of Settings.Secure key "oaid"; answered synchronously on the calling thread.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public class DeviceID {

    private static final String OAID_KEY = "oaid";

    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        if (getter == null) {
            return;
        }
        if (context == null) {
            getter.onOAIDGetError(new Exception("no context to read the OAID from"));
            return;
        }
        String oaid = Settings.Secure.getString(context.getContentResolver(), OAID_KEY);
        if (oaid == null || oaid.isEmpty()) {
            getter.onOAIDGetError(new Exception("this device has no OAID"));
        } else {
            getter.onOAIDGetComplete(oaid);
        }
    }
}
