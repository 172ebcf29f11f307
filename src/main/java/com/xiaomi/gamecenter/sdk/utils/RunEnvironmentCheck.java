/*
 * Runs startup checks on the app package: it checks one required element list picked by
 * useFirstList, then an optional list and the environment, and separately checks signatures by
 * passing three arrays to CheckApkElementUtil. It also finds the launcher activity for a package
 * by matching the query results against the package name. Each public method first offers its
 * arguments to PatchProxy and returns early when that call reports itself supported.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import guard.strings.runtime.decode.codec.StringDecoder;
import guard.strings.runtime.decode.codec.StringDecoder2;

public class RunEnvironmentCheck {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects primaryPaths when true and fallbackPaths when false in checkApkElements; it is set
     * to true at class load.
     */
    public static boolean useFirstList;
    public static final String[] primaryPaths;

    public static final String[] fallbackPaths;

    public static final String[] extraPaths;

    public static final String[] signaturePaths;

    /**
     * Passed in the same call as signaturePaths and signatureNames, so the three arrays go to the
     * signature check together.
     */
    public static final String[] signatureHashes;

    public static final String[] signatureNames;

    static {
        useFirstList = true;
        primaryPaths = new String[]{};

        fallbackPaths = new String[]{};

        extraPaths = new String[]{};

        signaturePaths = new String[]{};

        signatureHashes = new String[]{};

        signatureNames = new String[]{};
    }

    // Returns the launcher activity of the given package, or a fallback name built from the package name.
    public static String findLauncherActivity(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 1774, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 99), null);
        intent.addCategory(StringDecoder.decode(new byte[]{}, 226));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Query flag 0 adds no match filtering, and the first activity whose package equals str
        // wins; a null str never matches and falls through to the fallback.
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.packageName.equals(str)) {
                return resolveInfo.activityInfo.name;
            }
        }
        // Reached only when no activity matched; the decoded prefix is joined directly to the
        // package name.
        return StringDecoder2.decode(new byte[]{}, 62) + str;
    }

    public static void checkApkElements(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1772, new Class[]{Context.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        if (useFirstList) {
            CheckApkElementUtil.checkElements(context, primaryPaths);
        } else {
            CheckApkElementUtil.checkElements(context, fallbackPaths);
        }
        // The optional list and the environment check run on both branches, always after the
        // required list.
        CheckApkElementUtil.checkOptionalElements(context, extraPaths);
        CheckApkElementUtil.checkEnvironment(context);
    }

    public static void checkSignatureElements(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1773, new Class[]{Context.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        CheckApkElementUtil.checkSignatures(context, signaturePaths, signatureHashes, signatureNames);
    }
}
