/*
 * Runnable that takes the manager's shared floating view out of whatever parent holds it, writes a
 * debug log line, and then clears the manager's showing flag, so the view is already detached by
 * the time the flag reports it hidden.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

import strings.runtime.core.decode.impl.StringDecoder2;

/**
 * Detaches the floating view and marks it as no longer shown.
 */
public class MiFloatHideTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public MiFloatHideTask(MiFloatManager miFloatManager) {
        manager = miFloatManager;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as supported, the whole body is skipped: the view stays
        // attached and the showing flag keeps its value.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FloatViewHelper.removeFromParent(MiFloatManager.mFloatView);
        Logger.d(MiFloatManager.getTag(), StringDecoder2.adObject(new byte[0], 218));
        MiFloatManager.setFloatShowing(manager, false);
    }
}
