/*
 * Lazily created singleton that keeps the Application handed to onCreate.
 */
package org.ixratec.vivo.sdk.util;

import android.app.Application;
import android.content.Context;

public class ApplicationUtils {
    private static ApplicationUtils sInstance;
    private Application mApplication;

    private ApplicationUtils() {
    }

    /**
     * Checks once outside and once inside the class lock, so racing first callers construct a
     * single instance.
     */
    public static ApplicationUtils getInstance() {
        if (sInstance == null) {
            synchronized (ApplicationUtils.class) {
                if (sInstance == null) {
                    sInstance = new ApplicationUtils();
                }
            }
        }
        return sInstance;
    }

    public Application getApplication(){
        return mApplication;
    }

    /**
     * Throws NullPointerException until onCreate has stored an Application.
     */
    public Context getContext(){
        return mApplication.getApplicationContext();
    }
    /**
     * 需要初始化
     */
    public void onCreate(Application application){
        mApplication = application;
    }
}
