/*
 * Reads and writes string values in one private SharedPreferences file, which is named when the
 * object is built.
 */
package com.xiaomi.ad.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** One preferences file. */
public class i {
    private final SharedPreferences preferences;

    public i(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String a(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void b(String key, String value) {
        // apply() writes asynchronously and returns before the value reaches disk.
        preferences.edit().putString(key, value).apply();
    }
}
