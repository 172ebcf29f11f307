/*
 * Handles the click that turns the floating control off: it writes false under a boolean key in a
 * private SharedPreferences file, stops the manager's sensor listener, closes the dialog and then
 * notifies the optional dismiss callback.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import textcodec.strings.core.decode.impl.StringDecoder;
import textcodec.strings.core.decode.impl.StringDecoder2;

public class DisableFloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatManager manager;
    public final Dialog dialog;
    public final MiFloatManager.DismissCallback callback;

    public DisableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DismissCallback callback) {
        this.manager = manager;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1251, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = MiFloatManager.getContext(this.manager).getSharedPreferences(StringDecoder2.timer(new byte[0], 223), Context.MODE_PRIVATE).edit();
        edit.putBoolean(StringDecoder.adObject(new byte[0], 80), false);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the click does not wait on file I/O.
        edit.apply();
        // Unregisters the listener instance stored on the manager, the same one the enable path
        // registers.
        MiFloatManager.getSensorManager(manager).unregisterListener(MiFloatManager.getSensorListener(manager));
        this.dialog.dismiss();
        // The callback is optional; a null callback just skips the notification.
        if (this.callback != null) {
            this.callback.onDismiss();
        }
    }
}
