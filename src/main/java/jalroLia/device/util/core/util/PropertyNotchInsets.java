/*
 * Notch insets driven by a system property and a dimension resource. checkEnabled compares the
 * value that getProperty reads through reflection against an expected constant. getRect sizes the
 * rectangle from a resource looked up by name and falls back to NotchInsets when no such resource
 * is found.
 */
package jalroLia.device.util.core.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import java.lang.reflect.Method;

import jalroLia.util.jalroLia.core.core.StringPool;
import jalroLia.util.jalroLia.core.core.StringTable;
import app.ui.display.insets.impl.NotchInsets;
import support.support.util.Checks;

public final class PropertyNotchInsets extends NotchInsets {
    public final String className;

    public PropertyNotchInsets() {
        byte[] noBytes = {};
        // The class name is decoded once here, and every getProperty call reuses it.
        this.className = StringTable.decode(noBytes, 73);
    }

    @Override
    public Rect getRect(Context context) {
        Checks.checkNotNullParameter(context, StringPool.decode(new byte[]{}, 115));
        Resources resources = context.getResources();
        byte[] noBytes = {};
        int identifier = resources.getIdentifier(StringPool.decode(noBytes, 9), StringTable.decode(noBytes, 85), StringPool.decode(noBytes, 60));
        // getIdentifier returns 0 when the resource is missing, so that case also gives a size of
        // 0.
        int dimensionPixelSize = identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
        // A size of zero falls back to the parent's rectangle; any other size lets computeRect
        // build one from that many pixels.
        return dimensionPixelSize == 0 ? super.getRect(context) : computeRect(context, dimensionPixelSize);
    }

    @Override
    public boolean checkEnabled(Context context) {
        Checks.checkNotNullParameter(context, StringTable.decode(new byte[]{}, 230));
        byte[] noBytes = {};
        // Any failure inside getProperty yields the default value, so checkEnabled then compares
        // that default against the expected constant.
        return Checks.areEqual(getProperty(StringPool.decode(new byte[]{}, 204), StringPool.decode(noBytes, 72)), StringPool.decode(noBytes, 242));
    }

    // Calls a static (String, String) method of the class named by className via reflection; falls back to defaultValue on any failure.
    public final String getProperty(String key, String defaultValue) {
        Checks.checkNotNullParameter(key, StringTable.decode(new byte[]{}, 26));
        Checks.checkNotNullParameter(defaultValue, StringPool.decode(new byte[]{}, 51));
        try {
            Class<?> cls = Class.forName(this.className);
            Checks.checkNotNullExpressionValue(cls, StringPool.decode(new byte[]{}, 218));
            try {
                Method method = cls.getMethod(StringPool.decode(new byte[]{}, 72), String.class, String.class);
                Checks.checkNotNullExpressionValue(method, StringPool.decode(new byte[]{}, 99));
                // The looked-up method is static, so invoke ignores the receiver passed to it.
                Object result = method.invoke(cls, key, defaultValue);
                if (result != null) {
                    return (String) result;
                }
                // A null result is turned into an exception, which the inner catch maps to
                // defaultValue.
                throw new NullPointerException(StringPool.decode(new byte[]{}, 170));
            } catch (Exception e) {
                e.printStackTrace();
                return defaultValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        } catch (Throwable ignored) {
            return defaultValue;
        }
    }
}
