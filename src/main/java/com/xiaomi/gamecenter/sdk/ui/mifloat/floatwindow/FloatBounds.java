/*
 * Plain mutable holder for the float view's size and position; callers set the four public int
 * fields directly and nothing checks their range.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import strings.protect.runtime.decode.impl.StringDecoder;
import strings.protect.runtime.decode.impl.TextDecoder;

/**
 * FloatView大小与位置
 */
public class FloatBounds {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int width;
    public int height;
    public int x;
    public int y;

    @Override
    public String toString() {
        // A hotfix patch may take over this method
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Builds a readable dump for logging by joining width, height, x and y in that order, each
        // after a fixed separator, and ending with a closing brace.
        return TextDecoder.decode(new byte[]{}, 148) + width
                + StringDecoder.decode(new byte[]{}, 105) + height
                + StringDecoder.decode(new byte[]{}, 244) + x
                + StringDecoder.decode(new byte[]{}, 92) + y + "}";
    }
}
