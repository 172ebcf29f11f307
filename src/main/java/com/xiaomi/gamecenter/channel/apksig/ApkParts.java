package com.xiaomi.gamecenter.channel.apksig;

/** The four parts of an APK, each as (bytes, offset in the file). */
public class ApkParts {
    public Pair contents;
    public Pair signingBlock;
    public Pair centralDirectory;
    public Pair eocd;
}
