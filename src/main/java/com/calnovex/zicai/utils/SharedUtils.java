/*
 * Static wrapper around one SharedPreferences file. init must run before getString or put, and a
 * later init switches every caller to the newly named file.
 */
package com.calnovex.zicai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept in the SharedPreferences file that init named last.
 */
public class SharedUtils {

    /**
     * Null until init, and replaced by each init call.
     */
    private static SharedPreferences preferences;

    public static void init(Context context, String name) {
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, not null.
        return preferences.getString(key, "");
    }

    public static void put(String key, String value) {
        // commit writes to disk synchronously before returning.
        preferences.edit().putString(key, value).commit();
    }
}
