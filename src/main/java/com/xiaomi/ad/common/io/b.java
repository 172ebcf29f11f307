/*
 * Stream and byte helpers: one reads an InputStream fully into a byte array, one renders bytes as
 * a hex string, and one closes a Closeable while ignoring errors.
 */
package com.xiaomi.ad.common.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import shield.text.StringCipher;

public final class b {

    /**
     * read all bytes from input stream and close input stream
     *
     * @param inputStream inputStream
     * @return bytes
     */
    public static byte[] a(InputStream inputStream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8 * 1024];

        int count;
        try {
            // Reads in 8 KiB chunks. The loop ends at end of stream (-1) and also on a zero-length
            // read.
            while ((count = inputStream.read(buffer, 0, buffer.length)) > 0) {
                baos.write(buffer, 0, count);
            }
            return baos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null stream, gives null. The finally block still closes
            // both streams.
            return null;
        } finally {
            a((Closeable) inputStream);
            a(baos);
        }
    }

    /**
     * get hex string from bytes
     *
     * @param bytes bytes
     * @return hex string
     */
    public static String a(byte[] bytes) {
        if (bytes == null) {
            // Null input gives the same empty result as an empty array.
            return "";
        }

        StringBuilder ret = new StringBuilder();

        for (byte value : bytes) {
            // Masking maps negative bytes into 0–255, e.g. -1 becomes "ff" instead of "ffffffff".
            String hex = Integer.toHexString(value & 0xFF);
            // Short results such as "a" for 0x0A are prefixed until at least two characters long.
            while (hex.length() < 2) {
                hex = StringCipher.adObject(new byte[]{-7}, 201) + hex;
            }
            ret.append(hex);
        }

        return ret.toString();
    }

    /**
     * A null argument is ignored, and close errors are swallowed so callers in finally blocks
     * never throw.
     */
    public static void a(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (Exception ignore) {
        }
    }

}
