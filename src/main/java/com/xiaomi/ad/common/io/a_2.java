package com.xiaomi.ad.common.io;

import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import shield.text.StringCipher;
import shield.text.StringVault;

public final class a_2 {

    public static final String a = StringVault.timer(new byte[]{}, 113);

    /**
     * check file existed
     *
     * @param filePath file path
     * @return true file existed, else false
     */
    public static boolean a(String filePath) {
        boolean isExists = false;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                isExists = true;
            }
        } else {
            isExists = false;
        }

        return isExists;
    }

    /**
     * write string to file
     */
    public static boolean a(String content, File file) {
        if (content == null) {
            return false;
        }

        return a((content + StringCipher.adObject(new byte[]{-39}, 211)).getBytes(), file);
    }

    /**
     * write bytes to file
     *
     * @param bytes    bytes
     * @param fileName file
     * @return true if write success ,else false
     */
    public static boolean a(byte[] bytes, File fileName) {
        boolean isSuccess = false;
        if (bytes == null) {
            return false;
        }

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(fileName);
            output.write(bytes);
            output.flush();
            isSuccess = true;
        } catch (Exception e) {
            MLog.e(a, StringVault.timer(new byte[]{}, 29), e);
            if (fileName.exists()) {
                fileName.delete();
            }
        } finally {
            b.a(output);
        }

        return isSuccess;
    }

    /**
     * Read the content of file to string,
     *
     * @param file
     *            file to read
     * @return The content of file, return null if exception comes.
     */
    public static String a(File file) {
        if (file == null)
            return null;

        String result = null;
        FileInputStream input = null;
        try {
            input = new FileInputStream(file);
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            result = new String(buffer);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            b.a((Closeable) input);
        }

        return result;
    }

}
