/*
 * Receives the outcome of a real-name verification started from PayListActivity and closes out the
 * pending payment either way. Success and failure run the same steps in the same order: drop the
 * call model keyed by the activity, report to the caller's callback with the stored request code
 * and a decoded message, then finish the activity without a transition animation. closeProgress
 * does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.pay.PayResultCallback;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.guard.decoder.decoder.StringDecoder;
import guard.strings.guard.decoder.decoder.StringDecoder2;

public class PayVerifyResultListener implements OnRealNameVerifyProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PayListActivity activity;

    public final PayResultCallback callback;

    /**
     * Passed back unchanged as the first argument of each onResult call, so the caller can match
     * the result to its request.
     */
    public final int requestCode;

    public PayVerifyResultListener(PayListActivity payListActivity, PayResultCallback callback, int i) {
        this.activity = payListActivity;
        this.callback = callback;
        this.requestCode = i;
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void closeProgress() {
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onFailure() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1076, new Class[0], Void.TYPE).isSupported) {
            // The entry is removed before the callback runs, so anything the callback does can no
            // longer find this activity's call model.
            CallModel.remove(PayListActivity.getCallModelKey(this.activity));
            PayResultCallback callback = this.callback;
            if (callback != null) {
                callback.onResult(this.requestCode, StringDecoder.decode(new byte[]{}, 240));
            }
            this.activity.finish();
            // Passing 0 for both animations makes the activity close with no enter or exit
            // transition.
            this.activity.overridePendingTransition(0, 0);
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener
    public void onSuccess() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1075, new Class[0], Void.TYPE).isSupported) {
            CallModel.remove(PayListActivity.getCallModelKey(this.activity));
            PayResultCallback callback = this.callback;
            if (callback != null) {
                callback.onResult(this.requestCode, StringDecoder2.decode(new byte[]{}, 194));
            }
            this.activity.finish();
            this.activity.overridePendingTransition(0, 0);
        }
    }
}
