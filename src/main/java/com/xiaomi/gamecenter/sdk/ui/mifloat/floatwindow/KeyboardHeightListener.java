/*
 * Passes keyboard show and hide events from AndroidBug5497Workaround on to the float view. Each
 * event is logged with its height and then handed unchanged to the view's height listener, if one
 * is set. The float view itself is not changed here.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug5497Workaround;

import strings.protect.runtime.decode.impl.StringDecoder;
import strings.protect.runtime.decode.impl.TextDecoder;

public class KeyboardHeightListener implements AndroidBug5497Workaround.Listener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public KeyboardHeightListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onShow(int height) {
        // A hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.logTag(), StringDecoder.decode(new byte[]{}, 254) + height);
        // The height listener is optional; with none set, the event is only logged and then
        // dropped.
        if (MiFloatView.heightListener(floatView) != null) {
            MiFloatView.heightListener(floatView).onShow(height);
        }
    }

    @Override
    public void onHide(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.logTag(), TextDecoder.decode(new byte[]{}, 37) + height);
        // Same null guard as onShow, so hide events with no listener set are only logged.
        if (MiFloatView.heightListener(floatView) != null) {
            MiFloatView.heightListener(floatView).onHide(height);
        }
    }
}
