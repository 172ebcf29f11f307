/*
 * Parsed once into final fields. A missing code makes the constructor throw JSONException; a
 * missing verified reads as false, and a missing verifyId as "".
 */
package com.xiaomi.gamecenter.sdk.verifyid;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a real-name (ID card) check. */
public class MessageVerifyId {
    private final int code;
    private final boolean verified;
    private final String verifyId;

    public MessageVerifyId(JSONObject json) throws JSONException {
        code = json.getInt("code");
        verified = json.optBoolean("verified");
        verifyId = json.optString("verifyId");
    }

    public int getCode() {
        return code;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getVerifyId() {
        return verifyId;
    }
}
