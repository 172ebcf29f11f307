// Stand-in for the Xiaomi game center SDK's service entry (MiCommplatform): the members the app and the SDK
// pieces call. Sign-in answers with a plain local account (one per device) and sets the SDK's float ball going;
// pay opens the SDK's pay screen, whose billing answers unpaid; exit asks the player in a dialog; order reports
// are kept in REPORTED_ORDERS.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.CallModel;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MiCommplatform {
    public static final List<MiReportOrder> REPORTED_ORDERS = new CopyOnWriteArrayList<>();
    private static final String TAG = "MiCommplatform";
    // the exit dialog's answer when the player stays in the game
    private static final int EXIT_STAYED = 0;
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private final MiAppInfo miAppInfo = new MiAppInfo();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MiAccountInfo account;
    private Activity loginActivity;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public MiAppInfo getMiAppInfo() {
        return miAppInfo;
    }

    /** The signed-in account; null before sign-in and once the activity it signed in on has gone. */
    public MiAccountInfo getAccountInfo() {
        return account;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "the player agreed to the SDK's terms");
    }

    public void miLogin(final Activity activity, final OnLoginProcessListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences local = activity.getSharedPreferences("mi_local_account", Activity.MODE_PRIVATE);
                long uid = local.getLong("uid", 0);
                if (uid == 0) {
                    uid = 1 + (new Random().nextLong() & 0xffffffffffL);
                    local.edit().putLong("uid", uid).apply();
                }
                account = new MiAccountInfo(String.valueOf(uid), "Player " + uid % 10000, UUID.randomUUID().toString());
                listener.finishLoginProcess(MiErrorCode.MI_XIAOMI_LOGIN_SUCCESS, account);
                MiFloatManager.getInstance().start(activity);
                if (loginActivity != activity) {
                    loginActivity = activity;
                    activity.getApplication().registerActivityLifecycleCallbacks(new LoginActivityWatch(activity));
                }
            }
        });
    }

    public void miUniPay(Activity activity, MiBuyInfo miBuyInfo, OnPayProcessListener listener) {
        PayListActivity.start(activity, new CallModel((code, result) -> listener.finishPayProcess(code), miBuyInfo), 0);
    }

    public void miReportOrder(MiReportOrder order) {
        Log.i(TAG, "order " + order.getCpOrderId() + " delivered " + order.isDelivery() + " " + order.getErrMsg());
        REPORTED_ORDERS.add(order);
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?").setCancelable(false)
            .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onExit(MiErrorCode.MI_XIAOMI_EXIT);
                }
            })
            .setNegativeButton("Stay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onExit(EXIT_STAYED);
                }
            }).show();
    }

    /** When the activity the player signed in on goes, the float ball goes with it and the session ends. */
    private class LoginActivityWatch implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;

        LoginActivityWatch(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity gone) {
            if (gone != activity) {
                return;
            }
            MiFloatManager.getInstance().detach();
            gone.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (loginActivity == gone) {
                loginActivity = null;
                account = null;
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
