/*
 * Tells whether the caller runs on the main thread by comparing the current thread's Looper with
 * the main one. A thread without a Looper gets null and so false.
 */
package com.xiaomi.onetrack.util;

import android.os.Looper;

public class EnvironmentUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
