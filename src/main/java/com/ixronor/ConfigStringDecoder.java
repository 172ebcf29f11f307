/*
 * Provides three static methods that all build a String from the whole given byte array, reading
 * its bytes as UTF-8.
 */
package com.ixronor;

import java.nio.charset.StandardCharsets;

public class ConfigStringDecoder {
    public static String busy(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String timer(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
