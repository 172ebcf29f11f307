/*
 * Focus listener that writes a message through Logger.e, with the view's string form appended,
 * when a view gains focus. Losing focus logs nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import protect.runtime.protect.strings.strings.StringDecoder;

public class VerifyFocusListener implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyFocusListener(MiVerifyActivity miVerifyActivity) {
        this.activity = miVerifyActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // If PatchProxy reports the call as supported, nothing is logged.
        if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, false, 1043,
            new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (hasFocus) {
            Logger.e(StringDecoder.adObject(new byte[0], 18),
                StringDecoder.adObject(new byte[0], 233) + view);
        }
    }
}
