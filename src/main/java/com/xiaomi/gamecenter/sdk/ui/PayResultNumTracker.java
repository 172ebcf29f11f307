/*
 * Payment result callback that records a numeric statistics event through DataCollectFactory, then
 * passes the outcome to PayListActivity. An error with code 185 is tracked as 3085, any other
 * error as 3084, and success as 3083, each with its own event type. Tracking always happens before
 * the result is handed on.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.hy.dj.PayResultCallback;

import protect.runtime.protect.strings.strings.StringDecoder;
import protect.runtime.protect.strings.strings.StringDecoder2;

public class PayResultNumTracker implements PayResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PayListActivity activity;

    public PayResultNumTracker(PayListActivity payListActivity) {
        this.activity = payListActivity;
    }

    @Override
    public void onError(int code, String message) {
        DataCollectFactory dataCollectFactory;
        OneTrackNumBean.Builder num;
        String eventType;
        // If PatchProxy reports the call as supported, the error is neither tracked nor passed to
        // the activity.
        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect,
            false, 1071, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Code 185 gets its own event number; every other code shares 3084.
        if (code == 185) {
            dataCollectFactory = DataCollectFactory.getInstance();
            num = new OneTrackNumBean.Builder().num(3085);
            eventType = StringDecoder.adObject(new byte[0], 82);
        } else {
            dataCollectFactory = DataCollectFactory.getInstance();
            num = new OneTrackNumBean.Builder().num(3084);
            eventType = StringDecoder2.timer(new byte[0], 201);
        }
        // The event is sent before handlePayError, so it is recorded even if error handling
        // changes the activity's state.
        dataCollectFactory.trackNum(num.eventType(eventType).build());
        PayListActivity.handlePayError(this.activity, code, message);
    }

    @Override
    public void onSuccess(String result) {
        // If PatchProxy reports the call as supported, success is neither tracked nor passed on.
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 1072,
            new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3083)
            .eventType(StringDecoder2.timer(new byte[0], 204)).build());
        PayListActivity.handlePaySuccess(this.activity, result);
    }
}
