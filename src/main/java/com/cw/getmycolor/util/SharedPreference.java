/*
 * Wraps the private preferences file named getmycolor with a string put and a string get.
 */
package com.cw.getmycolor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, such as the WhatsApp number under "whatsapp".
 */
public class SharedPreference {

    SharedPreferences preferences;

    private SharedPreference(Context context) {
        preferences = context.getSharedPreferences("getmycolor", Context.MODE_PRIVATE);
    }

    /**
     * Each call makes a new wrapper, and all of them read and write the same file.
     */
    public static SharedPreference getInstance(Context context) {
        return new SharedPreference(context);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a getString right after this already sees
        // the value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * An unset key gives null.
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
