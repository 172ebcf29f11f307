/*
 * Holds the header of a data report: device identifiers, locale and time zone, app and SDK
 * versions, network, player id and local time. All fields are public and mutable, and each setter
 * assigns exactly one of them. A header that DataSDK shares can therefore be changed in place
 * between reports.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

/** The header sent with each report: the device, the app and the player. */
public class HBean {
    /**
     * Stays 0 until setSdkType runs; the values it takes are chosen by callers.
     */
    public int sdkType;
    /**
     * The string fields stay null until set and are stored exactly as passed, with no hashing,
     * trimming or checking here.
     */
    public String android, os, lang, region, timeZone, imeiMd5, imeiSha1, imeiSha2, ua, oaid, devAppId;
    public String sdkJarVersion, sdkServiceVersion, clientVersion, network, fuid;
    /**
     * Stays 0 until setLocalTime runs.
     */
    public long localTime;

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setImeiMd5(String imeiMd5) {
        this.imeiMd5 = imeiMd5;
    }

    public void setImeiSha1(String imeiSha1) {
        this.imeiSha1 = imeiSha1;
    }

    public void setImeiSha2(String imeiSha2) {
        this.imeiSha2 = imeiSha2;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setDevAppId(String devAppId) {
        this.devAppId = devAppId;
    }

    public void setSdkJarVersion(String sdkJarVersion) {
        this.sdkJarVersion = sdkJarVersion;
    }

    public void setSdkServiceVersion(String sdkServiceVersion) {
        this.sdkServiceVersion = sdkServiceVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }
}
