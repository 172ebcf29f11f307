/*
 * Attaches the MiFloatManager singleton to this manager's context and then shows it, catching any
 * Throwable so a failure is only logged with its stack trace under the manager's tag.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import textcodec.strings.core.decode.impl.StringDecoder;

public class StartFloatTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;

    public StartFloatTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Attach runs before show; the singleton is what gets attached, and only the context
            // comes from the held manager.
            MiFloatManager.getInstance().attach(MiFloatManager.getContext(this.manager));
            MiFloatManager.getInstance().show();
        } catch (Throwable th) {
            Logger.e(MiFloatManager.getTag(), StringDecoder.adObject(new byte[0], 234) + Logger.getStackTraceString(th));
        }
    }
}
