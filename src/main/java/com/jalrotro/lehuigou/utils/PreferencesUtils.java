/*
 * Reads and removes string entries in the private "lehuigou" preferences file.
 */
package com.jalrotro.lehuigou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.lehuigou.app.App;

public class PreferencesUtils {

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("lehuigou", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // Returns null when the key is absent.
        return preferences().getString(key, null);
    }

    public static void remove(String key) {
        // apply writes to disk in the background without waiting.
        preferences().edit().remove(key).apply();
    }
}
