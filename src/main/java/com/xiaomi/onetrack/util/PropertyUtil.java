/*
 * Reads an Android system property by calling SystemProperties.get through reflection, returning
 * the default when any step fails.
 */
package com.xiaomi.onetrack.util;

/** Reads a system property. */
public class PropertyUtil {

    public static String get(String key, String defaultValue) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
