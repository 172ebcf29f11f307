package com.xiaomi.gamecenter.sdk.pay;

/** Where the SDK's screens hand the result of a call. */
public interface PayResultCallback {
    void onResult(int requestCode, String result);
}
