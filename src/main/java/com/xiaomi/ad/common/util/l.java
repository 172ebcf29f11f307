package com.xiaomi.ad.common.util;

import java.lang.reflect.Method;

/** Reads system properties. */
public class l {
    /** The value of a system property, "" when it is not set or cannot be read. */
    public static String a(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
