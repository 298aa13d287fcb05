package com.norvivia.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * A SharedPreferences file. new MyPreferences(context) is the one app-wide file that the splash
 * fills and every screen and the refresh service read; a name gives a separate file (the paged
 * list caches). Both go through the application context, so the file never depends on the screen.
 */
public class MyPreferences {

    private final SharedPreferences preferences;

    public MyPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public MyPreferences(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Null when the key was never written (or was written as null). */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** A null value removes the key. */
    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** 0 when absent. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void deleteAllValues() {
        preferences.edit().clear().apply();
    }
}
