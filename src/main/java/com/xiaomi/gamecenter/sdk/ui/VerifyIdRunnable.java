/*
 * Sends the activity's session id, the app id, and the user's id, real name and ID card number in
 * a MessageRequestNewVerifyId request, then parses the JSON reply. The call to execute returns the
 * response string within run. If the reply says the user is verified, or carries code 407, a
 * UserInfo is passed to MiAntiSDK and the SDK is started for the activity's package. Any other
 * outcome returns without starting it.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.protocol.MessageRequestNewVerifyId;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ReporterUtils;
import com.xiaomi.gamecenter.sdk.verifyid.MessageVerifyId;

import org.json.JSONException;
import org.json.JSONObject;

import protect.runtime.protect.strings.strings.StringDecoder;

public class VerifyIdRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public VerifyIdRunnable(MiVerifyActivity miVerifyActivity) {
        this.activity = miVerifyActivity;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1046,
            new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // verifyId stays empty when there is no response or it cannot be parsed.
        String verifyId = "";
        String response = new MessageRequestNewVerifyId(this.activity, MiVerifyActivity.getSessionId(this.activity),
            MiCommplatform.getInstance().getMiAppInfo().getAppId(),
            MiVerifyActivity.getUserId(this.activity), MiVerifyActivity.getRealName(this.activity),
            MiVerifyActivity.getIdCardNumber(this.activity)).execute();
        int code = -1;
        boolean verified = false;
        MessageVerifyId messageVerifyId = null;
        // An empty or null response skips parsing, so messageVerifyId stays null.
        if (!TextUtils.isEmpty(response)) {
            try {
                messageVerifyId = new MessageVerifyId(new JSONObject(response));
                code = messageVerifyId.getCode();
                verified = messageVerifyId.isVerified();
                verifyId = messageVerifyId.getVerifyId();
                Logger.e(StringDecoder.adObject(new byte[0], 96),
                    String.valueOf(code));
            } catch (JSONException e) {
                e.printStackTrace();
                code = -2;
            }
        }
        // If MessageVerifyId was never built, code ends as -3. This covers the empty response and
        // a parse failure in its constructor, where the -2 set in the catch is replaced.
        if (messageVerifyId == null) {
            code = -3;
        }
        UserInfo userInfo = new UserInfo(String.valueOf(MiVerifyActivity.getUserId(this.activity)),
            String.valueOf(MiVerifyActivity.getIdCardNumber(this.activity)),
            MiVerifyActivity.getRealName(this.activity));
        // The verify id is stored even when it is empty.
        userInfo.setVerifyId(verifyId);
        // When verified, report 2027 is sent and the user is marked verified. Code 407 marks the
        // user unverified but still starts the SDK. Every other case returns before MiAntiSDK is
        // touched.
        if (verified) {
            ReporterUtils.getInstance().report(2027);
            userInfo.setVerified(true);
        } else if (code == 407) {
            userInfo.setVerified(false);
        } else {
            return;
        }
        // The user info is set before start, so the SDK starts with this user.
        MiAntiSDK.setUserInfo(userInfo);
        MiAntiSDK.start(this.activity.getPackageName());
    }
}
