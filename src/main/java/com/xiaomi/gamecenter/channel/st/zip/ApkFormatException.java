package com.xiaomi.gamecenter.channel.st.zip;

/** The file is not laid out as a signed APK. */
public class ApkFormatException extends Exception {
    public ApkFormatException(String message) {
        super(message);
    }
}
