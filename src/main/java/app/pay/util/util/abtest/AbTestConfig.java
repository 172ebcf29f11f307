/*
 * Process-wide holder of A/B values; load must run before lookups, or each lookup returns its
 * default.
 */
package app.pay.util.util.abtest;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A/B test values kept on the device (SharedPreferences "ab_test_config"), read by key.
 */
public class AbTestConfig {
    private static final AbTestConfig INSTANCE = new AbTestConfig();
    private SharedPreferences values;

    public static AbTestConfig getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        // Calling load again only swaps the preferences handle, since values are read on each
        // lookup.
        values = context.getSharedPreferences("ab_test_config", Context.MODE_PRIVATE);
    }

    public String lookup(String key) {
        return lookup(key, null);
    }

    public String lookup(String key, String defaultValue) {
        // SharedPreferences.getString throws ClassCastException when the key holds a non-string
        // value.
        return values == null ? defaultValue : values.getString(key, defaultValue);
    }
}
