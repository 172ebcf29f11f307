package com.xiaomi.gamecenter.sdk;

/** The device facts that the SDK's reports carry. */
public class DeviceInfo {
    public static String imeiMd5;
    public static String imeiSha1;
    public static String imeiSha2;
    public static String userAgent;
    public static String oaid;
    public static String network;
}
