/*
 * A single process-wide instance over one private SharedPreferences file, whose name is decrypted
 * when the instance is built. Getters return 0, the empty string or false for missing keys.
 * Setters write asynchronously with apply.
 */
package org.ixratec.vivo.sdk.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import org.ixratec.vivo.sdk.StringFogHelper;

public class PreferenceHelper {

    private SharedPreferences prefs;
    private Context appContext;
    private static PreferenceHelper instance;

    private PreferenceHelper(Context context) {
        // Only the application context is kept, so no activity is held. The context passed to
        // later getInstance calls is ignored once the instance exists.
        appContext = context.getApplicationContext();
        initPrefs();
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    private void initPrefs() {
        prefs = appContext.getSharedPreferences(StringFogHelper.decrypt(new byte[]{}, new byte[]{}),
                Context.MODE_PRIVATE);
    }

    public void setBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
