/*
 * Handles the HTTP answer to a wait-time request for one account on the real-name login screen. A
 * failed call, or a body that is not valid JSON, shows a message on the activity. A successful,
 * non-empty body is logged, a remaining-seconds integer is read from it, and a WaitTimeResultTask
 * is posted to the main thread. That task reads this callback's activity and account to open its
 * dialog.
 */
package com.melvodor.login;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.lifecycle.core.util.text.StringDecoder;
import app.lifecycle.core.util.text.StringDecoder2;
import app.support.common.util.runtime.Logger3;
import app.support.common.util.runtime.MainThread;
import http.Call;
import http.Callback;
import http.Response;

public class WaitTimeCallback implements Callback {
    public final  RealNameLoginActivity activity;
    public final  String account;

    public WaitTimeCallback(RealNameLoginActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Only transport failures arrive here; a response with an unsuccessful status goes to
        // onResponse instead.
        this.activity.showMessage( StringDecoder.adObject(new byte[]{}, 208));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A null or unsuccessful response, or an empty body, ends the call without any message to
        // the player.
        if (response != null && response.isSuccessful()) {
            String remainStr = response.body().string();
            Logger3.log(RealNameLoginActivity.getTagFor(this.activity),  StringDecoder2.timer(new byte[]{}, 57) + remainStr);
            if (!TextUtils.isEmpty(remainStr)) {
                try {
                    JSONObject answer = new JSONObject(remainStr);
                    if (!answer.isNull( StringDecoder.adObject(new byte[]{}, 171))) {
                        int remainSec = answer.getInt( StringDecoder2.timer(new byte[]{}, 56));
                        Logger3.log(RealNameLoginActivity.getTagFor(this.activity),  StringDecoder2.timer(new byte[]{}, 36) + remainSec);
                        // The dialog work goes through MainThread.post, so it does not run on the
                        // thread that delivers this callback.
                        MainThread.post( new WaitTimeResultTask(this, remainSec));
                    }
                } catch (JSONException e) {
                    // A malformed body shows the same message as a network failure.
                    this.activity.showMessage( StringDecoder.adObject(new byte[]{}, 208));
                }
            }

        }
    }
}
