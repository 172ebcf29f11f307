/*
 * Holds five public string constants, decoded once at class initialization by StringDecoder and
 * StringDecoder2. They are not final, so any code can replace them.
 */
package com.xiaomi.gamecenter.sdk.ui;

import protect.runtime.protect.strings.strings.StringDecoder;
import protect.runtime.protect.strings.strings.StringDecoder2;

public final class MiClassKey {
    public static String primaryKey = StringDecoder.adObject(new byte[0], 98);
    public static String secondaryKey = StringDecoder.adObject(new byte[0], 63);
    public static String auxiliaryKey = StringDecoder.adObject(new byte[0], 73);
    public static String tertiaryKey = StringDecoder2.timer(new byte[0], 57);
    public static String extraKey = StringDecoder2.timer(new byte[0], 241);
}
