/*
 * The call is stored in CallModel's map, and only its key travels in the Intent, together with the
 * account's user and session ids for the real-name screen. In onCreate, an unknown key closes the
 * screen and a call without buyInfo opens only MiVerifyActivity. A call with a purchase enters
 * continuePay, which moves a step counter from 0 to 2 across callbacks. notifyResult removes the
 * call, gives its callback the code and message, and closes the screen.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.csjh.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.MiErrorCode;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.verifyid.PayLimitNoticeDialog;
import com.xiaomi.hy.dj.HyDJ;

/**
 * The SDK's pay screen. A pay call goes through the real-name check and the pay limit, then lists the pay
 * channels; a call without a purchase only checks the real name. The result goes to the call's callback.
 */
public class PayListActivity extends Activity {
    static final String EXTRA_CALL = "call";
    static final String EXTRA_REQUEST_CODE = "requestCode";
    private String callModelKey;
    /**
     * 0 before the real-name step, 1 before the pay-limit check, 2 once the limit has been asked.
     */
    private int step;
    private View channels;

    public static void start(Activity activity, CallModel call, int requestCode) {
        // CallModel.put returns a fresh key on each call, so starting twice with one call creates
        // two entries.
        Intent intent = new Intent(activity, PayListActivity.class)
            .putExtra(EXTRA_CALL, CallModel.put(call)).putExtra(EXTRA_REQUEST_CODE, requestCode);
        MiAccountInfo account = MiCommplatform.getInstance().getAccountInfo();
        // Without an account the user id extra is absent, so MiVerifyActivity.userKey gives "0".
        if (account != null) {
            // Long.parseLong throws NumberFormatException when the uid is not a decimal number.
            intent.putExtra(MiVerifyActivity.EXTRA_USER_ID, Long.parseLong(account.getUid()))
                .putExtra(MiVerifyActivity.EXTRA_SESSION_ID, account.getSessionId());
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gc_pay_list);
        channels = findViewById(R.id.gc_pay_channels);
        findViewById(R.id.gc_pay_channel_one).setOnClickListener(
            v -> HyDJ.getInstance().pay(this, new PayResultNumTracker(this)));
        findViewById(R.id.gc_pay_channel_two).setOnClickListener(
            v -> HyDJ.getInstance().pay(this, new PayResultNumTrackerAlt(this)));
        callModelKey = getIntent().getStringExtra(EXTRA_CALL);
        CallModel call = CallModel.get(callModelKey);
        // A null key, or a call already removed, finishes the screen without telling any callback.
        if (call == null) {
            finish();
        } else if (call.buyInfo == null) {
            // The request code comes from the intent and defaults to 0 when it is missing.
            MiVerifyActivity.start(this, new PayVerifyResultListener(this, call.callback,
                getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0)));
        } else {
            continuePay(this);
        }
    }

    public static String getCallModelKey(PayListActivity activity) {
        return activity.callModelKey;
    }

    /** Takes the pay to its next step: the real-name check, then the pay limit, then the pay channels. */
    public static void continuePay(PayListActivity activity) {
        // Example: a fresh screen has step 0. If the user's flag is unset, step becomes 1 and the
        // real-name screen opens, and the next continuePay call goes to the step-1 branch. If the
        // flag is already set, this same call falls through to the step-1 branch at once.
        if (activity.step == 0) {
            activity.step = 1;
            if (!VerifyFlagStore.isFlagSet(false, MiVerifyActivity.userKey(activity))) {
                MiVerifyActivity.start(activity, new PayRealNameListener(activity));
                return;
            }
        }
        if (activity.step == 1) {
            activity.step = 2;
            // step is set to 2 before the asynchronous check, so the next continuePay call shows
            // the channels.
            MiAntiSDK.checkPayLimit(new PayLimitCallback(activity));
            return;
        }
        // Reached at step 2 or on any later call; the channel list is shown only here.
        activity.channels.setVisibility(View.VISIBLE);
    }

    public static void notifyResult(PayListActivity activity, int code, String message) {
        // remove makes the result go out once; a second notifyResult finds no call but still
        // finishes the screen.
        CallModel call = CallModel.remove(activity.callModelKey);
        if (call != null) {
            call.callback.onResult(code, message);
        }
        activity.finish();
    }

    public static void handlePayError(PayListActivity activity, int code, String message) {
        notifyResult(activity, code, message);
    }

    public static void handlePaySuccess(PayListActivity activity, String result) {
        // Success is reported through notifyResult with MI_XIAOMI_PAYMENT_SUCCESS as its code.
        notifyResult(activity, MiErrorCode.MI_XIAOMI_PAYMENT_SUCCESS, result);
    }

    /** The pay limit's answer: pay on, or tell the player about the limit. */
    public static class PayLimitCallback implements MiAntiSDK.PayLimitListener {
        /**
         * The pay screen that this answer belongs to.
         */
        public final PayListActivity this$0;

        PayLimitCallback(PayListActivity activity) {
            this$0 = activity;
        }

        @Override
        public void onPayLimit(String noticeType) {
            // A null notice type means no limit applies, and continuePay, now at step 2, shows the
            // channels; any other value opens the notice dialog with that type.
            if (noticeType == null) {
                continuePay(this$0);
            } else {
                new PayLimitNoticeDialog(this$0, new PayLimitNoticeListener(this, noticeType)).show();
            }
        }
    }
}
