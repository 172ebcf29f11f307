/*
 * Receives the Xiaomi SDK's payment result code, writes a status and message into the shared
 * PayParams, and hands them to the helper through onLoadComplete. Code 0 sets status 0 and then
 * reports the order. Codes -18004 and -12 set status 2. Every other outcome sets status 1. Code
 * -102 with canRetry set instead asks the helper to confirm a retry and passes a PayRetryCallback
 * that reads this listener's fields.
 */
package com.game.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import core.base.util.common.log.Logger3;
import core.sdk.task.common.PayParams;
import core.text.codec.strings.decode.StringDecoder;
import core.text.codec.strings.decode.StringDecoder2;

public class PayResultListener implements OnPayProcessListener {
    @Override
    public void finishPayProcess(int code) {
        Logger3.log(StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 128) + code);

        // Map the SDK result code to a pay status and message.
        switch (code) {
            case -18004:
            case -12:
                payParams.setMessage(StringDecoder.decode(new byte[]{}, 106));
                payParams.setStatus(2);
                helper.onLoadComplete(payParams);
                return;

            case 0:
                payParams.setMessage(StringDecoder2.decode(new byte[]{}, 174));
                payParams.setStatus(0);
                helper.onLoadComplete(payParams);
                helper.reportOrder(payParams.getOrderId(), StringDecoder.decode(new byte[]{}, 98), true);
                return;

            case -102:
                // When retry is not allowed, break leads to the generic status 1 below, the same
                // as any unlisted code.
                if (canRetry) {
                    helper.confirmRetry(activity, new PayRetryCallback(this));
                    return;
                }
                break;
        }
        payParams.setMessage(StringDecoder.decode(new byte[]{}, 230));
        payParams.setStatus(1);
        helper.onLoadComplete(payParams);
    }

    /**
     * These fields are public so PayRetryCallback can reuse the same helper, params, activity and
     * buy info when it restarts the payment.
     */
    public final XiaomiSdkHelper helper;
    public final PayParams payParams;
    public final boolean canRetry;
    public final Activity activity;
    public final MiBuyInfo buyInfo;

    public PayResultListener(XiaomiSdkHelper helper, PayParams payParams, boolean canRetry, Activity activity, MiBuyInfo buyInfo) {
        this.helper = helper;
        this.payParams = payParams;
        this.canRetry = canRetry;
        this.activity = activity;
        this.buyInfo = buyInfo;
    }
}
