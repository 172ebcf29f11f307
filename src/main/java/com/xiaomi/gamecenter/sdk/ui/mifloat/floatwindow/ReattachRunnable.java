/*
 * Runnable that detaches the shared float view from the manager's container and adds it back with
 * the stored layout size. It then reapplies the manager's float state and reschedules handler
 * message 1008.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import strings.protect.runtime.decode.impl.StringDecoder;

public class ReattachRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager manager;

    public ReattachRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // A hotfix patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-add the float view to its container with the stored size
        MiFloatManager.getContainer(manager).removeView(MiFloatManager.mFloatView);
        // Width and height are read from layoutSize at run time, so changes made there before this
        // runs take effect.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(manager.layoutSize.width, manager.layoutSize.height);
        if (MiFloatManager.mFloatView.getParent() != null) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.decode(new byte[]{}, 213));
        }
        MiFloatManager.getContainer(manager).addView(MiFloatManager.mFloatView, lp);
        MiFloatManager.mFloatView.applyState(MiFloatManager.floatState(manager));
        MiFloatManager.getHandler(manager).removeMessages(1008);
        // Removing pending 1008 messages first means several quick runs leave only one message,
        // delivered 500 ms after the last run.
        MiFloatManager.getHandler(manager).sendEmptyMessageDelayed(1008, 500);
    }
}
