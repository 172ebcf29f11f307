/*
 * Ends a real-name verification by closing PayListActivity and reporting code -1001 through
 * notifyResult, whether the verification succeeded or failed. Only the decoded message differs
 * between the two paths, and closeProgress is a no-op. Unlike the pay-verify listener, this one
 * removes nothing from the call model and holds no caller callback.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.guard.decoder.decoder.StringDecoder;
import guard.strings.guard.decoder.decoder.StringDecoder2;

public class RealNameExitListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PayListActivity activity;

    public RealNameExitListener(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void closeProgress() {
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onFailure() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1080, new Class[0], Void.TYPE).isSupported) {
            // The activity is finished before the result is reported, so notifyResult receives an
            // activity that is already finishing.
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
            PayListActivity.notifyResult(this.activity, -1001, StringDecoder2.decode(new byte[]{}, 4));
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onSuccess() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1081, new Class[0], Void.TYPE).isSupported) {
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
            PayListActivity.notifyResult(this.activity, -1001, StringDecoder.decode(new byte[]{}, 94));
        }
    }
}
