// Stand-in for the Xiaomi anti-addiction SDK's player: who was checked by real name, and the answer.
package com.xiaomi.gamecenter.sdk.anti.bean;

public class UserInfo {
    private final String userId;
    private final String idCard;
    private final String realName;
    private String verifyId;
    private boolean verified;

    public UserInfo(String userId, String idCard, String realName) {
        this.userId = userId;
        this.idCard = idCard;
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
