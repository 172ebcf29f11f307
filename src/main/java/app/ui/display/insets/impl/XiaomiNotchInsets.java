/*
 * Replaces the base class's inset source with values read by reflection from a class that the
 * context's class loader loads by name. getRect calls two of that class's no-argument methods, one
 * returning a flag and one an int array. It uses the array's second element as the inset only
 * while the flag is true. checkEnabled reports a flag that is read the same way.
 */
package app.ui.display.insets.impl;

import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class XiaomiNotchInsets extends NotchInsets {

    @Override
    public Rect getRect(Context context) {
        int offset = 0;
        try {
            // Any failure in this block falls to the catches below and leaves the offset at 0, so
            // computeRect still returns a rectangle. Examples are a missing class or method, a
            // null flag, or an array shorter than two.
            Class targetClass = context.getClassLoader().loadClass(u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92_2.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 240));
            Method flagMethod = targetClass.getMethod(u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 85));
            // invoke gets the Class object as its receiver and no arguments; Java ignores the
            // receiver when the method is static.
            boolean flagEnabled = (Boolean) flagMethod.invoke(targetClass);
            Method valuesMethod = targetClass.getMethod(u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 98));
            // For example, a true flag with values {0, 90} gives an offset of 90, while a false
            // flag gives 0 whatever the array holds.
            int[] values = (int[]) valuesMethod.invoke(targetClass);
            if (flagEnabled) {
                offset = values[1];
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return computeRect(context, offset);
    }

    @Override
    public boolean checkEnabled(Context context) throws IllegalAccessException, InvocationTargetException {
        return readFlag(context);
    }

    public final boolean readFlag(Context context) throws IllegalAccessException, InvocationTargetException {
        try {
            // Only a missing class or method becomes false here. IllegalAccessException and
            // InvocationTargetException from invoke reach the caller, as the throws clause
            // declares.
            Class targetClass = context.getClassLoader().loadClass(u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 105));
            Method flagMethod = targetClass.getMethod(u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.欚襵襵矘襵纒襵矘矘襵(new byte[]{}, 25));
            return (Boolean) flagMethod.invoke(targetClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        }
    }
}
