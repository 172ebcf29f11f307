// Stand-in for the Xiaomi game center SDK's app info (the game's app id).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    private String appId;

    public String getAppId() {
        return appId;
    }
}
