/*
 * Works out a screen inset rectangle from the display rotation. getRect finds a dimension resource
 * by name and reads its size in pixels, or uses 0 when the resource is missing. It then passes
 * that size to computeRect, which places it on one edge. checkEnabled answers false here, and a
 * subclass can override both methods with other sources.
 */
package app.ui.display.insets.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;

public class NotchInsets {
    // Places the inset on the screen edge that matches the current display rotation.
    public final Rect computeRect(Context context, int inset) {
        // The looked-up system service is cast to WindowManager, whose default display gives the
        // current rotation.
        WindowManager windowManager = (WindowManager) context.getSystemService(u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 200));
        Display display = windowManager.getDefaultDisplay();
        int rot = display.getRotation();
        Rect navbarRect;
        // Rect takes left, top, right, bottom. For example, an inset of 80 gives Rect(0, 80, 0, 0)
        // at ROTATION_0, Rect(80, 0, 0, 0) at ROTATION_90 and Rect(0, 0, 80, 0) at ROTATION_270.
        // ROTATION_180 and any other value give all zeros.
        switch (rot) {
            case Surface.ROTATION_0:
                navbarRect = new Rect(0, inset, 0, 0);
                break;
            case Surface.ROTATION_90:
                navbarRect = new Rect(inset, 0, 0, 0);
                break;
            case Surface.ROTATION_180:
                navbarRect = new Rect(0, 0, 0, 0);
                break;
            case Surface.ROTATION_270:
                navbarRect = new Rect(0, 0, inset, 0);
                break;
            default:
                navbarRect = new Rect(0, 0, 0, 0);
        }
        return navbarRect;
    }

    /**
     * Always false in this class; the throws clause lets overrides that use reflection pass their
     * errors up.
     */
    public boolean checkEnabled(Context context) throws IllegalAccessException, InvocationTargetException {
        return false;
    }

    public Rect getRect(Context context) {
        // getIdentifier takes a name, a type and a package, and returns 0 when nothing matches.
        // The check below then uses an inset of 0.
        int resourceId = context.getResources().getIdentifier(u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 40), u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 137), u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 7));
        return computeRect(context, resourceId > 0
                ? context.getResources().getDimensionPixelOffset(resourceId)
                : 0);
    }

}
