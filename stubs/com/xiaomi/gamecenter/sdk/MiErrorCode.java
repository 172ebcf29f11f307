// Stand-in for the Xiaomi game center SDK's result codes: the ones the app and the SDK pieces name.
package com.xiaomi.gamecenter.sdk;

public class MiErrorCode {
    public static final int MI_XIAOMI_PAYMENT_SUCCESS = 0;
    public static final int MI_XIAOMI_LOGIN_SUCCESS = 0;
    public static final int MI_XIAOMI_EXIT = 10001;
}
