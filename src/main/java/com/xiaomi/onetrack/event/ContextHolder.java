/*
 * Static holder filled by init with the application context and the host's Configuration.
 * getContext returns null before init, and every other getter dereferences a field, so it throws
 * NullPointerException until init has run.
 */
package com.xiaomi.onetrack.event;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.xiaomi.onetrack.Configuration;

/** Holds the application context and the host's configuration for the tracker's parts. */
public class ContextHolder {
    private static Context context;
    private static Configuration configuration;

    public static void init(Context context, Configuration configuration) {
        // Keeps the application context, so this static field doesn't hold on to a shorter-lived
        // context such as an activity.
        ContextHolder.context = context.getApplicationContext();
        ContextHolder.configuration = configuration;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return configuration.getAppId();
    }

    public static String getChannel() {
        return configuration.getChannel();
    }

    public static String getAppPackage() {
        return context.getPackageName();
    }

    public static String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // An empty string when the package can't be looked up.
            return "";
        }
    }

    public static String getProcessName() {
        // From API 28 on this is the real process name. Older versions return the package name,
        // which matches only the default process.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : context.getPackageName();
    }
}
