/*
 * Keeps a lazily created singleton that loads a class by name, instantiates it, and finds one of
 * its public methods that takes a Context. The constructor computes a single value and stores it
 * in e, which a() returns. It first asks the i object for a value and invokes the reflected method
 * only if that lookup returns null. Reflection failures are caught, so fields stay null and fixed
 * fallback strings are used instead of exceptions.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.i;

import java.lang.reflect.Method;

import shield.text.StringCipher;
import shield.text.StringVault;

public class d {
    public static final String f = null;
    public static volatile d g;
    public static final String h = null;
    public static final String i = null;
    public static final String j = null;
    public i d;
    public Class<?> b;
    public Object a;
    public Method c;
    public String e;

    public d(Context context) {
        String className = StringCipher.adObject(new byte[]{}, 0);
        // Load the provider class reflectively; it may be absent at runtime
        try {
            // If loading fails, b stays null. The helper below then catches the resulting
            // NullPointerException and c becomes null.
            b = Class.forName(className);
            a = b.newInstance();
        } catch (Exception ex) {
        }

        c = a(b, StringVault.timer(new byte[]{}, 103), Context.class);

        this.e = a(context);
    }

    /**
     * Returns null on any failure, including a missing method or a null class.
     */
    private Method a(Class<?> clazz, String methodName, Class<?>... params) {
        Method method = null;
        try {
            method = clazz.getMethod(methodName, params);
        } catch (Exception ex) {
        }
        return method;
    }

    /**
     * Double-checked locking: g is volatile so other threads see a fully built instance. Only the
     * first caller's context is used.
     */
    public static d b(Context context) {
        if (g == null) {
            synchronized (d.class) {
                if (g == null) {
                    g = new d(context);
                }
            }
        }
        return g;
    }

    /**
     * Not synchronized itself, but it is reached only from the constructor, which runs under the
     * class lock.
     */
    private i c(Context context) {
        if (d == null) {
            d = new i(context.getApplicationContext(),
                    StringVault.timer(new byte[]{}, 191));
        }
        return d;
    }

    // Returns the cached value, or queries it once and caches the result
    private String a(Context context) {
        String oaid = null;
        // With a null context, nothing is looked up or written, and e stays null.
        if (context == null) {
            return oaid;
        }
        oaid = c(context)
                .a(StringVault.timer(new byte[]{}, 30), (String) null);
        if (oaid == null) {
            oaid = a(context, c);
            c(context).b(StringCipher.adObject(new byte[]{}, 7), oaid);
        }
        // A result equal to the fixed string from timer(..., 237) is reported as null rather than
        // returned.
        if (TextUtils.equals(oaid, StringVault.timer(new byte[]{}, 237))) {
            return null;
        } else {
            return oaid;
        }
    }

    private String a(Context context, Method method) {
        // Missing instance or method gives one fixed string. A non-String result or an exception,
        // which is logged, gives another.
        if (a == null || method == null) {
            return StringVault.timer(new byte[]{}, 28);
        }

        try {
            Object result = method.invoke(a, context);
            if (result instanceof String) {
                return (String) result;
            }
        } catch (Exception ex) {
            MLog.e(StringVault.timer(new byte[]{}, 177), StringVault.timer(new byte[]{}, 203), ex);
        }
        return StringCipher.adObject(new byte[]{}, 132);
    }

    public String a() {
        return e;
    }
}
