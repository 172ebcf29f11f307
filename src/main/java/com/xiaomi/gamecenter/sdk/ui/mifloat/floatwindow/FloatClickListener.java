/*
 * Click handler for the float view that forwards a tap to the view's float listener, but only when
 * the view can accept it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.protect.runtime.decode.impl.StringDecoder;

public class FloatClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatView floatView;

    public FloatClickListener(MiFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        // A hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatView.logTag(), StringDecoder.decode(new byte[]{}, 48) + MiFloatView.floatListener(floatView));
        // Taps are dropped while an animation runs, while status is NOTHING_CAN_DO, or when no
        // float listener is set; the null check must stay ahead of the call below.
        if (MiFloatView.isAnimating(floatView)
                || floatView.status == MiFloatView.STATUS.NOTHING_CAN_DO
                || MiFloatView.floatListener(floatView) == null) {
            return;
        }

        MiFloatView.floatListener(floatView).onFloatClick();
    }
}
