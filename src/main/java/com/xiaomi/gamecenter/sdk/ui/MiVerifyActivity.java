/*
 * start puts the listener in a static field and opens the screen with the pay screen's extras;
 * onCreate moves the listener to the instance. On submit, the typed name and ID number are kept in
 * fields and a VerifyIdRunnable runs on a single background thread. finishVerify then runs on the
 * UI thread and compares the anti-addiction user info before and after. Only a different object
 * that reports verified counts as success and sets the per-user flag in VerifyFlagStore; anything
 * else clears it. The screen closes before the listener hears the result.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.csjh.mi.R;
import com.xiaomi.gamecenter.sdk.OnRealNameVerifyProcessListener;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The SDK's real-name screen: the player gives a name and an ID number, the check runs off the UI thread,
 * and the listener hears whether the anti-addiction SDK now holds this player as verified.
 */
public class MiVerifyActivity extends Activity {
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_SESSION_ID = "sessionId";
    // whether the player may close the screen by its back key (the game's setAuthForceClose)
    public static boolean handClose = true;
    /**
     * A single thread runs the checks one at a time, in the order they were submitted.
     */
    private static final Executor VERIFY_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Holds the listener only between start and onCreate; a second start before onCreate replaces
     * the first listener.
     */
    private static OnRealNameVerifyProcessListener pendingListener;
    private OnRealNameVerifyProcessListener listener;
    private EditText nameView;
    private EditText idCardView;
    private String realName;
    private String idCardNumber;

    /** Opens the screen from the pay screen, with the player named in the pay screen's extras. */
    public static void start(Activity activity, OnRealNameVerifyProcessListener listener) {
        pendingListener = listener;
        activity.startActivity(new Intent(activity, MiVerifyActivity.class).putExtras(activity.getIntent()));
    }

    static String userKey(Activity activity) {
        // The user id as a string key; a missing extra gives "0", so every player without an
        // account shares that key.
        return String.valueOf(activity.getIntent().getLongExtra(EXTRA_USER_ID, 0));
    }

    public static String getSessionId(MiVerifyActivity activity) {
        return activity.getIntent().getStringExtra(EXTRA_SESSION_ID);
    }

    public static long getUserId(MiVerifyActivity activity) {
        return activity.getIntent().getLongExtra(EXTRA_USER_ID, 0);
    }

    /**
     * Null until the submit button has been pressed once.
     */
    public static String getRealName(MiVerifyActivity activity) {
        return activity.realName;
    }

    public static String getIdCardNumber(MiVerifyActivity activity) {
        return activity.idCardNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the static field keeps a later instance from picking up this listener.
        listener = pendingListener;
        pendingListener = null;
        setContentView(R.layout.gc_mi_verify);
        nameView = findViewById(R.id.gc_verify_name);
        idCardView = findViewById(R.id.gc_verify_id_card);
        nameView.setOnFocusChangeListener(new VerifyFocusListener(this));
        idCardView.setOnFocusChangeListener(new VerifyFocusListener(this));
        findViewById(R.id.gc_verify_submit).setOnClickListener(v -> verify());
    }

    private void verify() {
        realName = nameView.getText().toString();
        idCardNumber = idCardView.getText().toString();
        // Read before the check runs, so finishVerify can tell whether the check replaced the user
        // info.
        UserInfo before = MiAntiSDK.getUserInfo();
        VERIFY_EXECUTOR.execute(() -> {
            // The runnable runs synchronously on the executor thread, so finishVerify is queued
            // only after it returns.
            new VerifyIdRunnable(this).run();
            runOnUiThread(() -> finishVerify(before));
        });
    }

    private void finishVerify(UserInfo before) {
        UserInfo userInfo = MiAntiSDK.getUserInfo();
        // finish comes first, so the listener acts after the screen has begun closing.
        finish();
        // Compares identity: if the same object comes back, no new user info arrived, and that
        // counts as failure even if it was already verified.
        if (userInfo != before && userInfo.isVerified()) {
            VerifyFlagStore.setFlag(userKey(this));
            listener.onSuccess();
        } else {
            VerifyFlagStore.clearFlag(userKey(this));
            listener.onFailure();
        }
    }

    @Override
    public void onBackPressed() {
        // With handClose false, the back key is ignored and the listener is not told anything.
        if (handClose) {
            super.onBackPressed();
            listener.onFailure();
        }
    }
}
