package org.ixratec.vivo.sdk.activity;

import android.app.Application;

/**
 * An Application subclass whose onCreate only calls the superclass and adds no startup work of its
 * own.
 */
public class BaseApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
