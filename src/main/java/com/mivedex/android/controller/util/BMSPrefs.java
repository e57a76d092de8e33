package com.mivedex.android.controller.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the app, kept in the "SALESZEN" preferences file.
 */
public class BMSPrefs {

    private static final String PREFS_NAME = "SALESZEN";

    /**
     * The application context of the last call that passed one, read by getString1.
     */
    private static Context appContext;

    private static SharedPreferences getPrefs(Context context) {
        appContext = context.getApplicationContext();
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads "0".
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "0");
    }

    /**
     * Reads with the context of an earlier call. A missing key reads null.
     */
    public static String getString1(String key) {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void removeString(Context context, String key) {
        getPrefs(context).edit().remove(key).apply();
    }
}
