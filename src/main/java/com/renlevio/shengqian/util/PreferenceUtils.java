/*
 * Stores and reads settings in one private SharedPreferences file reached through the application
 * context, so any Context gives the same file. put picks the typed setter from the value's runtime
 * class, and get picks the typed getter from the default's class.
 */
package com.renlevio.shengqian.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings in one SharedPreferences file. A value is read back as the type of the default given to get, so
 * each key must always be written and read with the same boxed type (String, Integer, Boolean or Long).
 */
public class PreferenceUtils {
    static final String FILE_NAME = "shengqian_prefs";

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type is stored as its toString text, e.g. a Float 1.5f becomes "1.5". A
            // null value stores a null String.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Reading a key that was stored under a different type throws ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
