/*
 * Closes the open menu of the floating control: it detaches the mask and panel views, drops the
 * manager's menu view and menu-showing flag, optionally clears the float itself, and marks the
 * float's menu closed if the float is still showing. Any exception is caught and logged with its
 * stack trace under the manager's tag.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

import textcodec.strings.core.decode.impl.StringDecoder;

public class HideFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    /**
     * When true, the float is cleared after the menu is taken down.
     */
    public final boolean clearFloat;

    public HideFloatTask(MiFloatManager manager, boolean clearFloat) {
        this.manager = manager;
        this.clearFloat = clearFloat;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            FloatViewHelper.removeFromParent(MiFloatManager.getMaskView(this.manager));
            FloatViewHelper.removeFromParent(MiFloatManager.getPanelView(this.manager));
            MiFloatManager.setMenuView(this.manager, null);
            MiFloatManager.setMenuShowing(this.manager, false);
            if (this.clearFloat) {
                MiFloatManager.clearFloat(this.manager);
            }
            // Checked after the optional clear, so the float view's menu state is only touched
            // while the float is showing.
            if (MiFloatManager.isFloatShowing(this.manager)) {
                MiFloatManager.mFloatView.markMenuClosed();
            }
        } catch (Exception e) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.adObject(new byte[0], 21) + Logger.getStackTraceString(e));
        }
    }
}
