/*
 * Links the pay-limit notice dialog back to the PayListActivity that owns it. Cancelling reports
 * result code 3106 to that activity. Confirming resumes payment only when the stored notice type
 * equals one fixed decoded value. Both paths reach the activity through the callback's this$0
 * reference.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;

import guard.strings.guard.decoder.decoder.StringDecoder;

public class PayLimitNoticeListener implements PayLimitNoticeDialog.NoticeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PayListActivity.PayLimitCallback payLimitCallback;

    /**
     * onConfirm compares this value against a fixed decoded string, and any other value, including
     * null, makes confirm do nothing.
     */
    public final String noticeType;

    public PayLimitNoticeListener(PayListActivity.PayLimitCallback payLimitCallback, String str) {
        this.payLimitCallback = payLimitCallback;
        this.noticeType = str;
    }

    @Override // com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog.NoticeListener
    public void onCancel() {
        Object[] objArr = new Object[0];
        // When the patch proxy reports this call as supported, the whole body is skipped; the same
        // guard opens every method in these listeners.
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1087, new Class[0], Void.TYPE).isSupported) {
            PayListActivity.notifyResult(this.payLimitCallback.this$0, 3106, StringDecoder.decode(new byte[]{}, 124));
        }
    }

    @Override // com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog.NoticeListener
    public void onConfirm() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1088, new Class[0], Void.TYPE).isSupported && StringDecoder.decode(new byte[]{}, 153).equals(this.noticeType)) {
            PayListActivity.continuePay(this.payLimitCallback.this$0);
        }
    }
}
