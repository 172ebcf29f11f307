/*
 * Looks up ids by name and resource type in the app's own package with getIdentifier. Names must
 * match exactly: getLayoutId(context, "gc_notice") looks for layout/gc_notice.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;

/** Finds the app's resources by name; 0 when there is none of that name. */
public class ResourceUtils {
    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        // Searching the app's package name finds resources merged into the app, not framework
        // ones; ScreenUtils passes "android" to find those.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
