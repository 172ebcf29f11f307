/*
 * Opens the installed APK as a zip and hashes a named entry with SHA-1 through entryDigest. The
 * check methods differ in how they handle a missing or mismatched entry: checkElements and
 * checkSignatures throw IllegalStateException, while checkOptionalElements only logs the path.
 * checkEnvironment asks the package manager instead, and throws for the first of the SDK's two
 * activities that is not declared.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Checks that the app carries what the SDK needs: entries of its APK, and the SDK's screens. */
public class CheckApkElementUtil {
    /** Each path must be an entry of the installed APK. */
    public static void checkElements(Context context, String[] paths) {
        for (String path : paths) {
            // A read error also gives null, so an unreadable entry counts as missing; the APK is
            // reopened for each path.
            if (entryDigest(context, path) == null) {
                throw new IllegalStateException(path);
            }
        }
    }

    public static void checkOptionalElements(Context context, String[] paths) {
        for (String path : paths) {
            // The missing path is only logged, and the loop goes on to the next one.
            if (entryDigest(context, path) == null) {
                Logger.e(Logger.DEF_TAG, path);
            }
        }
    }

    /** The SDK's screens must be in the app's manifest. */
    public static void checkEnvironment(Context context) {
        for (Class<?> screen : new Class<?>[]{PayListActivity.class, MiVerifyActivity.class}) {
            try {
                // getActivityInfo throws NameNotFoundException when the component is not declared
                // in the manifest.
                context.getPackageManager().getActivityInfo(new ComponentName(context, screen), 0);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(screen.getName(), e);
            }
        }
    }

    /** The SHA-1 of each APK entry paths[i], in hex, must be hashes[i]; names[i] names it. */
    public static void checkSignatures(Context context, String[] paths, String[] hashes, String[] names) {
        for (int i = 0; i < paths.length; i++) {
            // equalsIgnoreCase is called on the expected hash, so a null digest (missing entry) is
            // a mismatch, not a NullPointerException. Letter case of the hex is ignored. The three
            // arrays are read at the same index, so hashes and names must be at least as long as
            // paths.
            if (!hashes[i].equalsIgnoreCase(entryDigest(context, paths[i]))) {
                throw new IllegalStateException(names[i]);
            }
        }
    }

    private static String entryDigest(Context context, String path) {
        // try-with-resources closes the zip on the early return and on failure as well.
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = apk.getEntry(path);
            if (entry == null) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            try (InputStream in = apk.getInputStream(entry)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the entry, which ends the loop; only the n bytes
                // actually read go into the digest.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    digest.update(buffer, 0, n);
                }
            }
            // The 20-byte SHA-1 result is turned into a string here, the form that checkSignatures
            // compares.
            return com.xiaomi.ad.common.io.b.a(digest.digest());
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            // A read failure or a missing SHA-1 provider gives the same null as a missing entry.
            return null;
        }
    }
}
