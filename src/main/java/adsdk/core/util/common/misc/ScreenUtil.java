package adsdk.core.util.common.misc;

import android.content.Context;

/** Screen measures for the ad views. */
public class ScreenUtil {
    // the height of the status bar, which a full-height ad keeps clear of
    public static int getTopInset(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
