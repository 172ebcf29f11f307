/*
 * Keeps the display's full pixel size and its cutout flag in static fields that every caller in
 * the process shares. The getters fill these fields lazily on first read, and the two refresh
 * methods read them again on demand. Facts about the navigation bar are not cached: each call
 * reads them from framework resources and the window's system UI flags. After a rotation,
 * refreshDisplayInfo must be called, or width and height keep the values first read.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

/** The screen's size, notch and navigation bar, as the float ball's area needs them. */
public class ScreenUtils {
    /**
     * Zero means the size has not been read yet, and the getters refresh only in that case.
     */
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Null until the first lookup; a Boolean is used so that "not checked yet" differs from false.
     */
    private static Boolean notch;

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            refreshDisplayInfo(context);
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            refreshDisplayInfo(context);
        }
        return screenHeight;
    }

    /** Reads the display's whole size again (after a rotation). */
    public static void refreshDisplayInfo(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static boolean hasNotch(Context context) {
        if (notch == null) {
            refreshCutoutInfo(context);
        }
        return notch;
    }

    /** Looks again whether the window has a display cutout. */
    public static void refreshCutoutInfo(Context context) {
        WindowInsets insets = context instanceof Activity
                ? ((Activity) context).getWindow().getDecorView().getRootWindowInsets() : null;
        // The SDK version is tested first, so getDisplayCutout is never called below Android P. A
        // context that is not an Activity, or a decor view not yet attached (null insets), also
        // gives false. That false stays cached until this method runs again.
        notch = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // getIdentifier gives 0 when the framework has no such boolean, and then no navigation bar
        // is assumed.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id != 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** True when there is no navigation bar or the game hides it. */
    public static boolean isNavigationBarHidden(Context context) {
        // && binds tighter than ||, so this reads as: no bar, or an Activity whose decor view has
        // the hide-navigation flag set. A context that is not an Activity, on a device with a bar,
        // counts as not hidden.
        return !hasNavigationBar(context) || context instanceof Activity
                && (((Activity) context).getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
    }
}
