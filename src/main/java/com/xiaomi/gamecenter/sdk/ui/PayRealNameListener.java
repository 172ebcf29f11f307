/*
 * Links real-name verification to PayListActivity. Success continues the payment, and failure
 * reports error -1001 with a fixed message. closeProgress does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import protect.runtime.protect.strings.strings.StringDecoder;

public class PayRealNameListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayRealNameListener(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override
    public void closeProgress() {}

    @Override
    public void onFailure() {
        // If PatchProxy reports the call as supported, the failure is not passed on to the
        // activity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1069,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.handlePayError(this.activity, -1001,
            StringDecoder.adObject(new byte[0], 69));
    }

    @Override
    public void onSuccess() {
        // If PatchProxy reports the call as supported, payment does not continue from here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1070,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PayListActivity.continuePay(this.activity);
    }
}
