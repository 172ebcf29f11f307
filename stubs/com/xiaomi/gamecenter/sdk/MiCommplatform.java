// Stand-in for the Xiaomi game center SDK's service entry (MiCommplatform): the members the app and the SDK
// pieces call. Pay opens the SDK's pay screen, whose billing answers unpaid.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final MiAppInfo miAppInfo = new MiAppInfo();

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public MiAppInfo getMiAppInfo() {
        return miAppInfo;
    }

    public void miUniPay(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener listener) {
        PayListActivity.start(activity, new CallModel((code, result) -> listener.finishPayProcess(code), miBuyInfo), 0);
    }
}
