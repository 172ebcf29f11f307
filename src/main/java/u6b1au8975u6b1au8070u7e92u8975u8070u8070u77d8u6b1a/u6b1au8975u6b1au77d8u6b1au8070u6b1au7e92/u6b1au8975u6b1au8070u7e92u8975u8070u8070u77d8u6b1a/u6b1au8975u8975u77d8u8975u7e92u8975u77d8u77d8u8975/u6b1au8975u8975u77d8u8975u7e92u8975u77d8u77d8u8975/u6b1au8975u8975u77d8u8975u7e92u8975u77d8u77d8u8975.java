/*
 * Decodes every byte of the given array as UTF-8 text; malformed sequences are replaced with
 * U+FFFD, and a null array throws NullPointerException.
 */
package u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u6b1au77d8u6b1au8070u6b1au7e92.u6b1au8975u6b1au8070u7e92u8975u8070u8070u77d8u6b1a.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975.u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975;

import java.nio.charset.StandardCharsets;

public class u6b1au8975u8975u77d8u8975u7e92u8975u77d8u77d8u8975 {
    public static String 欚襵襵矘襵纒襵矘矘襵(byte[] data, int index) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
