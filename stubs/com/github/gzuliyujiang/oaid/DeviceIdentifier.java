// Stand-in for the OAID library's registration entry (not the real library): it only remembers
// the application it was registered with.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {

    private static volatile Application application;

    private DeviceIdentifier() {
    }

    public static void register(Application app) {
        application = app;
    }

    /** Whether register was last called with a non-null application. */
    public static boolean isRegistered() {
        return application != null;
    }
}
