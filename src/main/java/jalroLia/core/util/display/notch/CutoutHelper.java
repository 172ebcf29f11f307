/*
 * Computes the part of an Activity's visible display that is left free by a notch or cutout. On
 * API levels above 28 it reads the platform DisplayCutout from the decor view's root insets. On
 * API 26 to 28 it delegates to a NotchInsets implementation chosen by device brand. Below 26 it
 * reports no notch and zero insets. The static entry points go through the shared INSTANCE, and
 * getSafeInsets combines the window's visible frame with whichever insets apply.
 */
package jalroLia.core.util.display.notch;

import jalroLia.common.text.codec.strings.StringDecoder2;
import jalroLia.common.text.codec.strings.TextDecoder;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public final class CutoutHelper {
    public static final CutoutHelper INSTANCE = new CutoutHelper();

    public final String getBrand() {
        String str = Build.BRAND;
        return str;
    }

    // Picks the notch implementation matching the device brand, or the default one.
    public final app.ui.display.insets.impl.NotchInsets getImpl() {
        String brand = getBrand();
        // Locale.ROOT keeps the upper-casing independent of the user's locale, so the comparisons
        // below behave the same on every device.
        Locale locale = Locale.ROOT;
        if (brand != null) {
            String upperCase = brand.toUpperCase(locale);
            // Switching on hashCode narrows the candidates cheaply, and each case still checks
            // equals against the decoded name, so a brand with a colliding hash falls through to
            // the default implementation.
            switch (upperCase.hashCode()) {
                case 2432928:
                    if (upperCase.equals(StringDecoder2.busy(new byte[]{}, 8))) {
                        return new jalroLia.device.util.core.util.FeatureNotchInsets();
                    }
                    break;
                case 2634924:
                    if (upperCase.equals(StringDecoder2.busy(new byte[]{}, 57))) {
                        return new jalroLia.device.util.core.util.PropertyNotchInsets();
                    }
                    break;
                case -1706170181:
                    if (upperCase.equals(TextDecoder.busy(new byte[]{}, 120))) {
                        return new app.ui.display.insets.impl.XiaomiNotchInsets();
                    }
                    break;
                case 2141820391:
                    if (upperCase.equals(TextDecoder.busy(new byte[]{}, 46))) {
                        return new app.ui.display.insets.impl.NotchInsets();
                    }
                    break;
            }
            return new app.ui.display.insets.impl.NotchInsets();
        }
        // A null Build.BRAND is raised as an error rather than falling back to the default
        // implementation.
        throw new NullPointerException(StringDecoder2.busy(new byte[]{}, 217));
    }

    public final Rect getSafeAreaCompat(Activity activity) throws IllegalAccessException, InvocationTargetException {
        // One implementation instance serves both the enabled check and the rect, so a disabled
        // notch yields an empty Rect.
        app.ui.display.insets.impl.NotchInsets impl = getImpl();
        return impl.checkEnabled(activity) ? impl.getRect(activity) : new Rect();
    }

    public final Rect getCutoutInsets(Activity activity) {
        DisplayCutout cutout = getDisplayCutout(activity);
        return cutout == null ? new Rect() : new Rect(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
    }

    public final Rect getVisibleFrame(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    public final DisplayCutout getDisplayCutout(Activity activity) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
        // Root insets are null until the decor view is attached to a window, so calls made too
        // early see no cutout and report no notch.
        if (rootWindowInsets != null) {
            return rootWindowInsets.getDisplayCutout();
        }
        return null;
    }

    public static final boolean hasNotch(Activity activity) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        // API 28 itself goes through the brand-specific check below, not the platform cutout.
        if (sdkInt > Build.VERSION_CODES.P) {
            if (INSTANCE.getDisplayCutout(activity) != null) {
                return true;
            }
            return false;
        } else if (sdkInt >= Build.VERSION_CODES.O) {
            return INSTANCE.getImpl().checkEnabled(activity);
        } else {
            return false;
        }
    }

    // Visible display frame shrunk by the cutout insets on each side.
    public static final Rect getSafeInsets(Activity activity) throws IllegalAccessException, InvocationTargetException {
        CutoutHelper cutoutHelper = INSTANCE;
        Rect visibleFrame = cutoutHelper.getVisibleFrame(activity);
        // The inset source follows the same API-level split as hasNotch, and below API 26 nothing
        // is subtracted.
        Rect cutoutInsets = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? cutoutHelper.getCutoutInsets(activity) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? cutoutHelper.getSafeAreaCompat(activity) : new Rect(0, 0, 0, 0);
        // Example: a visible frame of (0, 0, 1080, 2340) with a top inset of 80 and no other
        // insets becomes (0, 80, 1080, 2340).
        visibleFrame.left += cutoutInsets.left;
        visibleFrame.top += cutoutInsets.top;
        visibleFrame.right -= cutoutInsets.right;
        visibleFrame.bottom -= cutoutInsets.bottom;
        return visibleFrame;
    }
}
