package com.melvodor.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.hook.main.feature.work.StringDecoder2;
import app.pay.base.base.result.AppConfig;

import com.csjh.mi.R;

import http.HttpClient;
import http.Request;

import java.util.concurrent.TimeUnit;

/**
 * The real-name login screen's wait-time check: it asks the game's server how long the account of its
 * intent (extra "account") must still wait before it may log in again, then shows a countdown, the retry
 * dialog or the failure.
 * Its callbacks are the files WaitTimeCallback and WaitTimeResultTask, so it has no anonymous classes itself.
 */
public class RealNameLoginActivity extends Activity {
    private static final String TAG = RealNameLoginActivity.class.getSimpleName();
    public static final String EXTRA_ACCOUNT = "account";
    // the game server's path that answers an account's wait time
    private static final String WAIT_PATH = "/realname/wait";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        checkWaitTime(Uri.parse(AppConfig.getInstance().getGameServerUrl() + WAIT_PATH).buildUpon()
                .appendQueryParameter(EXTRA_ACCOUNT, account).build().toString(), account);
    }

    public void checkWaitTime(String serverUrl, String account) {
        new HttpClient().newCall(new Request.Builder().get().url(serverUrl).build())
                .enqueue(new WaitTimeCallback(this, account));
    }

    public void showMessage(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    static String getTagFor(RealNameLoginActivity activity) {
        return TAG;
    }

    // the seconds left count down in the dialog, which closes when they are over; then the forced-exit
    // worker ends the game
    static void showCountdownDialogFor(RealNameLoginActivity activity, Context context, String account, int seconds) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(account)
                .setMessage(context.getString(R.string.screens_wait, seconds))
                .setPositiveButton(R.string.screens_ok, null).show();
        new Countdown(dialog, seconds).start();
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(StringDecoder2.class)
                .setInitialDelay(seconds, TimeUnit.SECONDS).build());
    }

    static void showRetryDialogFor(RealNameLoginActivity activity, Context context, String message, String account, int seconds) {
        new AlertDialog.Builder(context).setTitle(account).setMessage(message)
                .setPositiveButton(R.string.screens_ok, null).show();
    }

    static class Countdown extends CountDownTimer {
        private final AlertDialog dialog;

        Countdown(AlertDialog dialog, int seconds) {
            super(seconds * 1000L, 1000L);
            this.dialog = dialog;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            dialog.setMessage(dialog.getContext().getString(R.string.screens_wait, (millisUntilFinished + 999) / 1000));
        }

        @Override
        public void onFinish() {
            dialog.dismiss();
        }
    }
}
