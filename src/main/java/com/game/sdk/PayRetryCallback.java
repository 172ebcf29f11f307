/*
 * Handles the answer to the retry prompt raised by PayResultListener for code -102. On success it
 * calls startPay again with the same activity, params and buy info and false as the last argument.
 * On error it sets status 1 on the shared PayParams and reports them.
 */
package com.game.sdk;

import core.text.codec.strings.decode.StringDecoder2;

public class PayRetryCallback implements XiaomiSdkHelper.PayCallback {
    private final PayResultListener listener;

    public PayRetryCallback(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String uid) {
        listener.helper.startPay(listener.activity, listener.payParams, listener.buyInfo, false);
    }

    @Override
    public void onError(int retryResult, String errMsg) {
        listener.payParams.setMessage(StringDecoder2.decode(new byte[]{}, 36));
        listener.payParams.setStatus(1);
        listener.helper.onLoadComplete(listener.payParams);
    }
}
