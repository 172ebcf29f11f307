package com.xiaomi.onetrack.network;

import android.Manifest;
import android.content.pm.PackageManager;

import com.xiaomi.onetrack.event.ContextHolder;

/** Whether the app may use the network at all. */
public class NetworkAccess {

    public static boolean isAllowed() {
        return ContextHolder.getContext().checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
    }
}
