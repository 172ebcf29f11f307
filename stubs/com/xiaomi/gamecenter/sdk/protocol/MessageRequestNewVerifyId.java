// Stand-in for the Xiaomi game server's real-name (ID card) check: it answers locally, verified when a name
// is given and the 18-character ID number's check digit holds (code 200), else code 407.
package com.xiaomi.gamecenter.sdk.protocol;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class MessageRequestNewVerifyId {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private final String realName;
    private final String idCard;

    public MessageRequestNewVerifyId(Context context, String sessionId, String appId, long userId, String realName,
                                     String idCard) {
        this.realName = realName;
        this.idCard = idCard;
    }

    public String execute() {
        boolean verified = !TextUtils.isEmpty(realName) && checks(idCard);
        try {
            JSONObject answer = new JSONObject().put("code", verified ? 200 : 407).put("verified", verified);
            return (verified ? answer.put("verifyId", UUID.randomUUID().toString()) : answer).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean checks(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
