/*
 * Static reads of device, locale, SIM and app facts, most of them through the context in
 * ContextHolder, which must be set first. Two methods only delegate: isFeatureDisabled to the
 * module switches in AppConfig and isSystemOaidAvailable to IdentifierUtils.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.xiaomi.onetrack.event.ContextHolder;

import java.io.File;
import java.util.Locale;

/** Facts about the device and the app that go with each event and config request. */
public class DeviceInfoUtil {

    public static boolean isSystemOaidAvailable() {
        return IdentifierUtils.isAvailable();
    }

    /** A module the server's app config switches off (see {@link AppConfig#applyConfig}). */
    public static boolean isFeatureDisabled(String module) {
        return AppConfig.getInstance().isSwitchedOff(module);
    }

    public static boolean hasRegionOverride() {
        // True whenever the default locale names a country. A language-only locale such as "en"
        // gives "" and so false.
        return !TextUtils.isEmpty(getRegion());
    }

    public static boolean isInternationalRegion() {
        // Compares with "CN". Any other value, an empty one included, counts as international, so
        // "US" gives true and "CN" gives false.
        return !Locale.CHINA.getCountry().equals(getRegion());
    }

    public static boolean getDebugFlag() {
        // Reads the debuggable flag from the app's own ApplicationInfo.
        return (ContextHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getLocale() {
        // Language and country joined by an underscore, e.g. "en_US".
        return Locale.getDefault().toString();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getCountryCode() {
        TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "" when the telephony service is unavailable.
        return tm == null ? "" : tm.getSimCountryIso();
    }

    public static String getSimOperator() {
        TelephonyManager tm = (TelephonyManager) ContextHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperator();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(ContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static boolean isRooted() {
        // True only if a su binary exists at one of these two fixed paths. Other locations are not
        // checked.
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }
}
