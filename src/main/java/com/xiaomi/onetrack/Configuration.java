/*
 * Holds only the app id and the channel. The ad event app id returns the same app id; plugin id,
 * mode and the international flag are fixed answers: "", APP and false.
 */
package com.xiaomi.onetrack;

/** What the host tells the tracker about itself. */
public class Configuration {
    private final String appId;
    private final String channel;

    public Configuration(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdEventAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public String getPluginId() {
        return "";
    }

    public OneTrack.Mode getMode() {
        return OneTrack.Mode.APP;
    }

    public boolean isInternational() {
        return false;
    }
}
