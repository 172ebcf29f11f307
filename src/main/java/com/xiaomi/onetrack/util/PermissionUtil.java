/*
 * Reports whether the app may read the phone state and, before Android 10, the IMEI; the IMEI
 * check is the phone-state check plus a version test.
 */
package com.xiaomi.onetrack.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {

    public static boolean canReadPhoneState(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** From Android 10 an app without a privileged permission gets no IMEI. */
    public static boolean canReadImei(Context context) {
        // On Android 10 or later this is false whatever the permission, because the version test
        // comes first.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && canReadPhoneState(context);
    }
}
