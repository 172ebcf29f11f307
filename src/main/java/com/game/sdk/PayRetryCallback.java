package com.game.sdk;

import core.text.codec.strings.decode.StringDecoder2;

public class PayRetryCallback implements XiaomiSdkHelper.PayCallback {
    private final PayResultListener listener;

    public PayRetryCallback(PayResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRetry(String payId2) {
        XiaomiSdkHelper.doPay(listener.helper, listener.activity, listener.payParams, listener.buyInfo, false);
    }

    @Override
    public void onFailure(int retryResult, String errMsg) {
        listener.payParams.setMessage(StringDecoder2.decode(new byte[]{}, 36));
        listener.payParams.setStatus(1);
        listener.helper.pollExecutor(listener.payParams);
    }
}
