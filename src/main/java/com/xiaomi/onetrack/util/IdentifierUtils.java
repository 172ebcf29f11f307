package com.xiaomi.onetrack.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * The system's own identifier service, reached by reflection. Its class and method names are not in
 * the first commit (the SDK hides its strings), so they are empty here and the service is not found.
 */
public class IdentifierUtils {
    private static final String SERVICE_CLASS = "";
    private static final String OAID_METHOD = "";
    private static Object service;
    private static Method oaidMethod;

    static {
        try {
            Class<?> serviceClass = Class.forName(SERVICE_CLASS);
            service = serviceClass.newInstance();
            oaidMethod = serviceClass.getMethod(OAID_METHOD, Context.class);
        } catch (Throwable e) {
            Logger2.debug("IdentifierUtils", "no system identifier service: " + e);
        }
    }

    public static boolean isAvailable() {
        return oaidMethod != null;
    }

    public static String getOaid(Context context) {
        try {
            return (String) oaidMethod.invoke(service, context);
        } catch (Exception e) {
            return "";
        }
    }
}
