/*
 * Payment result callback with the same flow as PayResultNumTracker but different statistics
 * numbers. An error with code 185 is tracked as 3082, any other error as 3081, and success as
 * 3080. The event is recorded through DataCollectFactory before PayListActivity handles the error
 * or success.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import protect.runtime.protect.strings.strings.StringDecoder;
import protect.runtime.protect.strings.strings.StringDecoder2;

public class PayResultNumTrackerAlt implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayResultNumTrackerAlt(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override
    public void onError(int code, String message) {
        DataCollectFactory dataCollectFactory;
        OneTrackNumBean.Builder num;
        String eventType;
        // If PatchProxy reports the call as supported, the method returns before tracking or
        // forwarding anything.
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect,
            false, 1073, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only code 185 uses event 3082; all other error codes fall through to 3081.
        if (code == 185) {
            dataCollectFactory = DataCollectFactory.getInstance();
            num = new OneTrackNumBean.Builder().num(3082);
            eventType = StringDecoder2.timer(new byte[0], 51);
        } else {
            dataCollectFactory = DataCollectFactory.getInstance();
            num = new OneTrackNumBean.Builder().num(3081);
            eventType = StringDecoder.adObject(new byte[0], 34);
        }
        // The event type is attached only after the branch, so the number and type picked in the
        // same branch always go together.
        dataCollectFactory.trackNum(num.eventType(eventType).build());
        PayListActivity.handlePayError(this.activity, code, message);
    }

    @Override
    public void onSuccess(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1074,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Success is tracked before handlePaySuccess receives the result string.
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3080)
            .eventType(StringDecoder.adObject(new byte[0], 92)).build());
        PayListActivity.handlePaySuccess(this.activity, result);
    }
}
