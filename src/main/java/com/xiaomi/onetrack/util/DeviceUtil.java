/*
 * Gathers device and SIM identifiers and device attributes: IMEI and MEID lists, IMSIs, the serial
 * number, a content-provider type, GAID, OAID, the ROM name, screen resolution and storage sizes.
 * Most hardware lookups go through reflective handles resolved once in the static initializer, and
 * each result is kept in a static field so that later calls return the first non-empty value
 * without querying again. The hashed, digested and encrypted variants pass the raw value from
 * getPrimaryImei, getSecondImei, getDeviceImei or getSerialNumber to DigestUtils and cache each
 * form separately, so the first variant requested triggers the underlying load. Reflective
 * failures are logged and become empty strings, empty lists or null instead of being thrown. The
 * nested RomDetector reads ROM information and a package signature, and GAIDClient binds to a
 * service and exchanges raw Binder parcels with it.
 */
package com.xiaomi.onetrack.util;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import protect.strings.runtime.decoder.impl.StringDecoder;
import protect.strings.runtime.decoder.impl.StringDecoder2;

public class DeviceUtil {
    /**
     * Exact length that isValidImei accepts.
     */
    public static final int IMEI_LENGTH = 15;
    /**
     * With MAX_IMSI_LENGTH this sets the inclusive range isValidImsi accepts: 6 to 15 characters.
     */
    public static final int MIN_IMSI_LENGTH = 6;
    private static final int MAX_IMSI_LENGTH = 15;
    /**
     * Exact length that isValidMeid accepts. It differs from the IMEI length, so a list of
     * 15-character IMEIs fails the MEID check in loadImeiList.
     */
    private static final int MEID_LENGTH = 14;
    private static final String DECODED_TEXT = StringDecoder2.timer(new byte[]{}, 204);
    /**
     * Static single-String method resolved in the static initializer. While it stays null,
     * invokeEncoder returns null for every key.
     */
    private static Method encodeMethod = null;
    /**
     * Value returned by a no-argument static method of the reflected class. It is the receiver for
     * imeiListMethod, imeiListMethodAlt and imeiAtMethod, so if it is null those instance calls
     * throw, and the callers catch this.
     */
    private static Object serviceInstance = null;
    private static Method imeiListMethod = null;
    private static Method imeiListMethodAlt = null;
    /**
     * Index-based lookup that readImsiPairLegacy uses as a fallback for both slots when slot 0
     * yields no valid IMSI.
     */
    private static Method imeiAtMethod = null;
    /**
     * Per-slot lookup invoked on a TelephonyManager with an int slot index. It is resolved only on
     * API 21 and above, so below that loadDualSimImeis always returns null.
     */
    private static Method deviceIdMethod = null;
    /**
     * Caches for derived values. A null or empty field means "not computed yet", and only a
     * non-empty result is stored, so a failed lookup is retried on the next call.
     */
    private static String imeiEncrypted;
    private static String systemProperty;
    private static String serialNumber;
    private static String imeiDigest;
    private static String deviceImeiEncrypted;
    private static String secondImeiEncrypted;
    private static String secondImeiDigest;
    private static String imeiHash;
    private static String secondImeiHash;
    private static String deviceImeiHash;
    private static String serialHash;
    private static String serialEncrypted;
    private static String contentProviderType;
    private static String gaid;
    private static String deviceImei;
    private static String deviceType;
    /**
     * Tri-state cache: null until the first hasMatchingSignature call, then the stored outcome.
     */
    private static Boolean signatureMatched;
    /**
     * Written only by loadImeis from its sorted list: the first entry and, when there are at least
     * two, the second.
     */
    private static volatile String primaryImei;
    private static volatile String secondImei;
    /**
     * Set after the first load attempt that had IMEI permission, even when nothing was found. From
     * then on loadImeis returns imeiList, which may still be null, without querying again.
     */
    private static volatile boolean imeiLoaded;
    private static volatile List<String> imeiList;

    static {

        // The three lookups sit in separate try blocks, so a failure in one leaves the handles
        // from the others usable.
        try {
            Class<?> cl = Class.forName(StringDecoder.adObject(new byte[]{}, 94));
            encodeMethod = cl.getMethod(StringDecoder2.timer(new byte[]{}, 201), String.class);
        } catch (Throwable th) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 148), StringDecoder.adObject(new byte[]{}, 201) + th.getMessage());
        }

        try {
            Class<?> cM = Class.forName(StringDecoder.adObject(new byte[]{}, 31));

            Method mService = cM.getMethod(StringDecoder.adObject(new byte[]{}, 87));
            // Invoked with a null receiver, which requires the resolved method to be static.
            serviceInstance = mService.invoke(null);

            imeiListMethod = cM.getMethod(StringDecoder2.timer(new byte[]{}, 32));
            imeiListMethodAlt = cM.getMethod(StringDecoder.adObject(new byte[]{}, 179));
            imeiAtMethod = cM.getMethod(StringDecoder.adObject(new byte[]{}, 51), int.class);
        } catch (Throwable e) {
            Logger2.error(StringDecoder.adObject(new byte[]{}, 118), StringDecoder2.timer(new byte[]{}, 137) + e.getMessage());
        }

        try {

            // The per-slot method is only looked up on Lollipop and later. loadImeis matches this
            // by choosing loadDualSimImeis only on the same API levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Class<?> cM = Class.forName(StringDecoder2.timer(new byte[]{}, 160));
                deviceIdMethod = cM.getMethod(StringDecoder2.timer(new byte[]{}, 130), int.class);
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 64), StringDecoder.adObject(new byte[]{}, 147) + e.getMessage());
        }
    }

    /**
     * Returns the cached deviceImei or, failing that, runs loadImeiList, which sets deviceImei as
     * a side effect. Until a value is found, every call repeats the lookup and returns "".
     */
    private static String getDeviceImei(Context context) {
        if (!TextUtils.isEmpty(deviceImei)) {
            return deviceImei;
        }
        loadImeiList(context);
        if (!TextUtils.isEmpty(deviceImei)) {
            return deviceImei;
        }
        return "";
    }

    /**
     * Returns null when the per-slot method is missing or a call throws. Otherwise it returns a
     * list of 0, 1 or 2 valid IMEIs in slot order.
     */
    private static List<String> loadDualSimImeis(Context context) {
        if (deviceIdMethod == null) {
            return null;
        }

        try {
            List<String> imeis = new ArrayList<>();

            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder2.timer(new byte[]{}, 101));

            // Slot 0 is always queried. An invalid or null value is simply left out of the list.
            String firstImei = (String) deviceIdMethod.invoke(tm, 0);
            if (isValidImei(firstImei)) {
                imeis.add(firstImei);
            }
            // Slot 1 is queried only when isSpecialDevice is true, so other devices contribute at
            // most one IMEI here.
            if (isSpecialDevice()) {
                String secondImei = (String) deviceIdMethod.invoke(tm, 1);
                if (isValidImei(secondImei)) {
                    imeis.add(secondImei);
                }
            }
            return imeis;
        } catch (Exception e) {
            Logger2.debug(StringDecoder.adObject(new byte[]{}, 58), StringDecoder2.timer(new byte[]{}, 41) + e.getMessage());
        }

        return null;
    }

    /**
     * Pre-Lollipop fallback. A static factory on the reflected class returns a TelephonyManager,
     * and getDeviceId is read from it. Any Throwable, including a null manager from the factory,
     * makes the method return null.
     */
    private static List<String> loadReflectedImeis(Context context) {
        try {
            List<String> imeis = new ArrayList<String>();
            Class<?> clazz = Class.forName(StringDecoder.adObject(new byte[]{}, 235));
            if (!DeviceUtil.isSpecialDevice()) {
                // Non-special devices use the no-argument factory. Special devices use the
                // int-indexed factory for slots 0 and 1.
                String imei1 = ((TelephonyManager) clazz.getMethod(StringDecoder.adObject(new byte[]{}, 129)).invoke(null)).getDeviceId();
                if (DeviceUtil.isValidImei(imei1)) {
                    imeis.add(imei1);
                }
            } else {
                String imei1 = ((TelephonyManager) clazz.getMethod(StringDecoder2.timer(new byte[]{}, 9), int.class).invoke(null, 0)).getDeviceId();
                String imei2 = ((TelephonyManager) clazz.getMethod(StringDecoder.adObject(new byte[]{}, 87), int.class).invoke(null, 1)).getDeviceId();
                if (DeviceUtil.isValidImei(imei1)) {
                    imeis.add(imei1);
                }

                if (DeviceUtil.isValidImei(imei2)) {
                    imeis.add(imei2);
                }

            }
            return imeis;
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.adObject(new byte[]{}, 146), StringDecoder.adObject(new byte[]{}, 64) + e.getMessage());
        }
        return null;
    }

    /**
     * Masks out the screen-size bits of screenLayout. The size constants rise from small to
     * xlarge, so both LARGE and XLARGE yield true.
     */
    private static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isTelevision(Context context) {
        // A matching signature alone makes the device count as a television, before the UI mode is
        // checked.
        if (RomDetector.isSignatureMatched(context)) {
            return true;
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Public access to the reflective encoder. Like invokeEncoder, it returns null when the
     * encoder is unavailable or throws.
     */
    public static String encodeValue(String value) {
        return invokeEncoder(value);
    }

    /**
     * Cache-then-compute: this returns the cached hash or hashes the primary IMEI with
     * DigestUtils.digestHex. An empty IMEI yields "" and is not cached, so a later call can still
     * succeed once the IMEI becomes readable.
     */
    public static String getImeiHash(Context context) {
        if (!TextUtils.isEmpty(imeiHash)) {
            return imeiHash;
        }

        String imei = getPrimaryImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiHash = DigestUtils.digestHex(imei);

            return imeiHash;
        } else {
            return "";
        }

    }

    /**
     * Same pattern as getImeiHash, but with thirdDigestHex and its own cache field.
     */
    public static String getImeiEncrypted(Context context) {
        if (!TextUtils.isEmpty(imeiEncrypted)) {
            return imeiEncrypted;
        }

        String imei = getPrimaryImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiEncrypted = DigestUtils.thirdDigestHex(imei);
            return imeiEncrypted;
        }
        return "";
    }

    /**
     * Same pattern, with secondDigestHex.
     */
    public static String getImeiDigest(Context context) {
        if (!TextUtils.isEmpty(imeiDigest)) {
            return imeiDigest;
        }

        String imei = getPrimaryImei(context);
        if (!TextUtils.isEmpty(imei)) {
            imeiDigest = DigestUtils.secondDigestHex(imei);
            return imeiDigest;
        }
        return "";

    }

    /**
     * secondImei is only set when loadImeis finds at least two IMEIs. After the first permitted
     * load, loadImeis stops querying, so a single-IMEI device keeps returning "".
     */
    public static String getSecondImei(Context context) {
        if (!TextUtils.isEmpty(secondImei)) {
            return secondImei;
        }
        loadImeis(context);
        if (!TextUtils.isEmpty(secondImei)) {
            return secondImei;
        }
        return "";
    }

    /**
     * Hashes the second IMEI with digestHex. If there is no second IMEI, it returns "" without
     * caching.
     */
    public static String getSecondImeiHash(Context context) {
        if (!TextUtils.isEmpty(secondImeiHash)) {
            return secondImeiHash;
        }

        String imei = getSecondImei(context);

        if (!TextUtils.isEmpty(imei)) {
            secondImeiHash = DigestUtils.digestHex(imei);
            return secondImeiHash;
        }
        return "";
    }

    /**
     * thirdDigestHex variant of the second IMEI, cached separately.
     */
    public static String getSecondImeiEncrypted(Context context) {
        if (!TextUtils.isEmpty(secondImeiEncrypted)) {
            return secondImeiEncrypted;
        }

        String imei = getSecondImei(context);
        if (!TextUtils.isEmpty(imei)) {
            secondImeiEncrypted = DigestUtils.thirdDigestHex(imei);

            return secondImeiEncrypted;
        }
        return "";
    }

    /**
     * secondDigestHex variant of the second IMEI, cached separately.
     */
    public static String getSecondImeiDigest(Context context) {
        if (!TextUtils.isEmpty(secondImeiDigest)) {
            return secondImeiDigest;
        }

        String imei = getSecondImei(context);
        if (!TextUtils.isEmpty(imei)) {
            secondImeiDigest = DigestUtils.secondDigestHex(imei);
            return secondImeiDigest;
        }
        return "";

    }

    /**
     * Hashes the value from getDeviceImei, which comes from loadImeiList (a validated 14-character
     * list or a single validated value) rather than from the IMEI list that loadImeis builds.
     */
    public static String getDeviceImeiHash(Context context) {
        if (!TextUtils.isEmpty(deviceImeiHash)) {
            return deviceImeiHash;
        }

        String imei = getDeviceImei(context);
        if (!TextUtils.isEmpty(imei)) {
            deviceImeiHash = DigestUtils.digestHex(imei);
            return deviceImeiHash;
        } else {
            return "";
        }

    }

    /**
     * thirdDigestHex variant of the device IMEI, cached separately.
     */
    public static String getDeviceImeiEncrypted(Context context) {
        if (!TextUtils.isEmpty(deviceImeiEncrypted)) {
            return deviceImeiEncrypted;
        }

        String imei = getDeviceImei(context);
        if (!TextUtils.isEmpty(imei)) {
            deviceImeiEncrypted = DigestUtils.thirdDigestHex(imei);

            return deviceImeiEncrypted;
        }
        return "";
    }

    /**
     * Caches the non-empty ROM name from RomDetector.getRomName. That method may read a setting, a
     * file or the encoder on each call until a value is found.
     */
    public static String getSystemProperty(Context context) {
        if (!TextUtils.isEmpty(systemProperty)) {
            return systemProperty;
        }
        String str = RomDetector.getRomName(context);
        if (!TextUtils.isEmpty(str)) {
            systemProperty = str;
            return systemProperty;
        }
        return "";
    }

    /**
     * loadSerialNumber also writes serialNumber itself, so the assignment here only repeats that.
     */
    public static String getSerialNumber(Context context) {
        if (!TextUtils.isEmpty(serialNumber)) {
            return serialNumber;
        }

        String serial = loadSerialNumber(context);
        if (!TextUtils.isEmpty(serial)) {
            serialNumber = serial;
            return serialNumber;
        }

        return "";
    }

    /**
     * Hashes the serial with digestHex. An empty serial gives "" and nothing is cached.
     */
    public static String getSerialHash(Context context) {
        if (!TextUtils.isEmpty(serialHash)) {
            return serialHash;
        }

        String serial = getSerialNumber(context);
        if (!TextUtils.isEmpty(serial)) {
            serialHash = DigestUtils.digestHex(serial);
            return serialHash;
        }

        return "";
    }

    /**
     * thirdDigestHex variant of the serial.
     */
    public static String getSerialEncrypted(Context context) {
        if (!TextUtils.isEmpty(serialEncrypted)) {
            return serialEncrypted;
        }

        String serial = getSerialNumber(context);
        if (!TextUtils.isEmpty(serial)) {
            serialEncrypted = DigestUtils.thirdDigestHex(serial);

            return serialEncrypted;
        }

        return "";
    }

    /**
     * Tries two sources in order: the MIME type that the ContentResolver reports for a fixed URI,
     * then a reflective static method that takes the ContentResolver. Only a non-empty String is
     * cached. A non-String result, an empty result or any Throwable gives "".
     */
    public static String getContentProviderType(Context context) {
        if (!TextUtils.isEmpty(contentProviderType)) {
            return contentProviderType;
        }

        try {
            String type = context.getContentResolver().getType(Uri.parse(StringDecoder2.timer(new byte[]{}, 174)));
            if (!TextUtils.isEmpty(type)) {
                contentProviderType = type;
                return type;
            }
            Class<?> targetClass = Class.forName(StringDecoder.adObject(new byte[]{}, 220));
            Method m = targetClass.getDeclaredMethod(StringDecoder2.timer(new byte[]{}, 79), ContentResolver.class);
            Object result = m.invoke(null, context.getContentResolver());
            // The instanceof test guards the cast, so a null or non-String return falls through to
            // "".
            if (result instanceof String && !TextUtils.isEmpty((String) result)) {
                contentProviderType = ((String) result);
                return contentProviderType;
            }
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.adObject(new byte[]{}, 243), StringDecoder2.timer(new byte[]{}, 51) + e.getMessage());
        }
        return "";
    }

    /**
     * A cached GAID is returned even if tracking has since become limited; only clearGaid forces a
     * fresh check. Each call binds to the service up to twice (limit check, then fetch) and can
     * wait up to 30 seconds each time, so it must run off the main thread, where the connection
     * callbacks are delivered.
     */
    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }

        // When tracking is limited, this returns "" and leaves the cache unchanged.
        if (GAIDClient.isTrackingLimited(context)) {
            return "";
        }

        String result = GAIDClient.fetchGaid(context);
        if (!TextUtils.isEmpty(result)) {
            gaid = result;
            return result;
        }

        return "";
    }

    /**
     * Returns a new list with the digestHex of each IMEI from loadImeis, in the same sorted order.
     * When loadImeis returns null or an empty list, the result is empty, never null.
     */
    public static List<String> getImeiHashList(Context context) {
        List<String> imeis = DeviceUtil.loadImeis(context);
        List<String> hashImeis = new ArrayList<String>();
        if ((imeis == null) || (imeis.isEmpty())) {
            return hashImeis;
        }

        for (int i = 0; i < imeis.size(); i++) {
            if (!TextUtils.isEmpty(imeis.get(i))) {
                hashImeis.add(i, DigestUtils.digestHex(imeis.get(i)));
            }
        }

        return hashImeis;
    }

    /**
     * read the imeis
     */
    public static List<String> loadImeis(Context context) {
        List<String> imeis = null;
        // Without IMEI permission, nothing is queried, imeiLoaded stays false and null is
        // returned, so a later call after permission is granted will load.
        if (PermissionUtil.canReadImei(context)) {
            if (imeiLoaded) {
                return imeiList;
            }
            imeis = loadImeisViaReflection();
            if (imeis == null || imeis.isEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imeis = loadDualSimImeis(context);
                } else {
                    imeis = loadReflectedImeis(context);
                }
            }
            // Marked as loaded even when every source came back empty, so these sources are not
            // queried again in this process.
            imeiLoaded = true;
        }
        if (imeis != null && !imeis.isEmpty()) {
            // Sorting makes primary and second independent of slot order. The cached list keeps
            // this order.
            Collections.sort(imeis);
            imeiList = imeis;
            primaryImei = imeis.get(0);
            if (imeis.size() >= 2) {
                secondImei = imeis.get(1);
            }
        }
        return imeis;
    }

    /**
     * Uses loadImeiList (the MEID-style list), sorts it with IdComparator and replaces each entry
     * in place with DigestUtils.hexDigestText. It returns List.toString of the result, for example
     * "[x, y]". It returns "" when there is no permission, no valid value, or any Throwable.
     */
    public static String getImeiListString(Context context) {
        try {
            List<String> imeis = loadImeiList(context);

            if (imeis != null) {
                Collections.sort(imeis, new IdComparator());
                for (int i = 0; i < imeis.size(); i++) {
                    String imei = imeis.get(i);
                    String encodeImei = DigestUtils.hexDigestText(imei);
                    // The replacement changes the list that loadImeiList returned. deviceImei was
                    // already stored from it before this point, so that cache keeps the raw value.
                    imeis.set(i, encodeImei);
                }

                return imeis.toString();
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.adObject(new byte[]{}, 30), StringDecoder.adObject(new byte[]{}, 141), t);
        }

        return "";
    }

    /**
     * Returns null without phone-state permission or on any failure. Special devices always get
     * exactly two entries in slot order, with "" in place of an invalid IMSI. Other devices get
     * zero or one entry from the default TelephonyManager.
     */
    public static List<String> loadImsis(Context context) {
        if (!PermissionUtil.canReadPhoneState(context)) {
            return null;
        }
        List<String> imsis = new ArrayList<>();

        try {
            if (isSpecialDevice()) {
                Class<?> clazz = Class.forName(StringDecoder.adObject(new byte[]{}, 14));
                String firstImsi = null;
                String secondImsi = null;
                // From API 22, slots are resolved through subscription ids. Below that, a static
                // per-slot factory supplies a TelephonyManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder2.timer(new byte[]{}, 28));
                    SubscriptionManager sm = (SubscriptionManager) context.getSystemService(StringDecoder.adObject(new byte[]{}, 193));

                    Class<?> smClass = Class.forName(StringDecoder2.timer(new byte[]{}, 19));

                    // Below API 29 the legacy reader also has the index-based fallback. From API
                    // 29 each slot is read independently.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // The pair reader runs twice, once for each element, so every reflective
                        // query in it happens twice per call.
                        firstImsi = readImsiPairLegacy(clazz, smClass, tm, sm)[0];
                        secondImsi = readImsiPairLegacy(clazz, smClass, tm, sm)[1];
                    } else {
                        firstImsi = readImsiPair(clazz, smClass, tm, sm)[0];
                        secondImsi = readImsiPair(clazz, smClass, tm, sm)[1];
                    }

                } else {
                    // The static factory takes a slot index, 0 or 1, and the subscriber id is read
                    // from each returned manager.
                    firstImsi = ((TelephonyManager) clazz.getMethod(StringDecoder2.timer(new byte[]{}, 99), int.class).invoke(null, 0)).getSubscriberId();
                    secondImsi = ((TelephonyManager) clazz.getMethod(StringDecoder2.timer(new byte[]{}, 47), int.class).invoke(null, 1)).getSubscriberId();
                }
                // Invalid values are blanked rather than removed, so index 0 and index 1 always
                // stay tied to their slots.
                if (!isValidImsi(firstImsi)) {
                    firstImsi = "";
                }
                if (!isValidImsi(secondImsi)) {
                    secondImsi = "";
                }
                imsis.add(firstImsi);
                imsis.add(secondImsi);
                return imsis;
            } else {
                // Single-SIM path: the subscriber id of the default manager, added only if it
                // passes isValidImsi.
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.adObject(new byte[]{}, 168));
                String subscriberId = tm.getSubscriberId();
                if (isValidImsi(subscriberId)) {
                    imsis.add(subscriberId);
                }
                return imsis;
            }
        } catch (SecurityException e) {
            Logger2.debug(StringDecoder.adObject(new byte[]{}, 5), StringDecoder2.timer(new byte[]{}, 136));
        } catch (Throwable e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 243), StringDecoder.adObject(new byte[]{}, 127) + e.getMessage());
        }
        return null;
    }

    /**
     * On API 26 and later, this needs phone-state permission and reads the serial through a
     * reflective static no-argument call. Below that it uses Build.SERIAL. An empty result, or one
     * equal to a fixed decoded placeholder, gives "". A real value is also written to the
     * serialNumber cache.
     */
    public static String loadSerialNumber(Context context) {
        String ret = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (PermissionUtil.canReadPhoneState(context)) {
                try {
                    Class<?> targetClass = Class.forName(StringDecoder2.timer(new byte[]{}, 4));
                    Method serialMethod = targetClass.getMethod(StringDecoder.adObject(new byte[]{}, 36));
                    if (serialMethod != null) {
                        ret = (String) serialMethod.invoke(null);
                    }
                } catch (Throwable e) {
                    Logger2.debug(StringDecoder2.timer(new byte[]{}, 121), StringDecoder.adObject(new byte[]{}, 53) + e.getMessage());
                }
            }
        } else {
            ret = Build.SERIAL;
        }

        // The placeholder comparison filters out a value the platform reports when no real serial
        // is available, so it is never cached.
        if (TextUtils.isEmpty(ret) || StringDecoder2.timer(new byte[]{}, 118).equals(ret)) {
            return "";
        } else {
            serialNumber = ret;
            return serialNumber;
        }
    }

    /**
     * Same in-place hexDigestText replacement as getImeiListString, but the IMSI list is not
     * sorted, so its order stays tied to the slots. For special devices a blanked slot is digested
     * as well.
     */
    public static String getImsiListString(Context context) {
        try {
            List<String> imsis = loadImsis(context);
            if (imsis != null) {
                String imsi;
                for (int i = 0; i < imsis.size(); i++) {
                    imsi = imsis.get(i);
                    String encodeImsi = DigestUtils.hexDigestText(imsi);
                    imsis.set(i, encodeImsi);
                }
                return imsis.toString();
            }
        } catch (Throwable t) {
            Logger2.error(Logger2.tag(StringDecoder.adObject(new byte[]{}, 136)), StringDecoder.adObject(new byte[]{}, 179), t);
        }

        return "";
    }

    /**
     * The checks run in order: device-type flag, then television, then a default. Only the first
     * two outcomes are cached, so a device that falls to the default repeats both checks on every
     * call.
     */
    public static String getDeviceType(Context context) {
        if (!TextUtils.isEmpty(deviceType)) {
            return deviceType;
        }

        if (hasDeviceTypeFlag()) {
            deviceType = StringDecoder.adObject(new byte[]{}, 38);
            return deviceType;
        }
        if (isTelevision(context)) {
            deviceType = StringDecoder2.timer(new byte[]{}, 76);
            return deviceType;
        }
        return StringDecoder2.timer(new byte[]{}, 103);
    }

    /**
     * Memoizes the signature result. RomDetector also caches the signature it reads, so the
     * package lookup happens at most once while it finds one.
     */
    public static boolean hasMatchingSignature(Context context) {
        if (signatureMatched == null) {
            signatureMatched = RomDetector.isSignatureMatched(context);
        }
        return signatureMatched;
    }

    public static String getOaid(Context context) {
        return OaidManager.getInstance().getOaid(context);
    }

    // 获取设备分辨率
    public static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.adObject(new byte[]{}, 5));
        Display display = wm.getDefaultDisplay();
        Point screenResolution = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(screenResolution);
        } else {
            display.getSize(screenResolution);
        }
        return String.format(StringDecoder2.timer(new byte[]{}, 200), screenResolution.y, screenResolution.x);
    }

    /**
     * Returns the cached primary IMEI or, failing that, triggers loadImeis, which sets primaryImei
     * from the smallest sorted entry. It returns "" when none is found.
     */
    public static String getPrimaryImei(Context context) {
        if (!TextUtils.isEmpty(primaryImei)) {
            return primaryImei;
        }
        loadImeis(context);
        if (!TextUtils.isEmpty(primaryImei)) {
            return primaryImei;
        }
        return "";
    }

    /**
     * Using reflection to invoke the encoding method.
     */
    private static String invokeEncoder(String param) {
        try {
            if (encodeMethod != null) {
                return String.valueOf(encodeMethod.invoke(null, param));
            }
        } catch (Exception e) {
            Logger2.debug(StringDecoder.adObject(new byte[]{}, 9), StringDecoder2.timer(new byte[]{}, 199) + e.getMessage());
        }
        return null;
    }

    /**
     * Validate the IMEI string, which needs to have a length of 15.
     */
    private static boolean isValidImei(String imei) {
        // Valid means non-null, exactly 15 characters, and not matching a decoded pattern. A value
        // that does match the pattern is rejected.
        if (imei == null
                || imei.length() != IMEI_LENGTH
                || imei.matches(StringDecoder.adObject(new byte[]{}, 48))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Validate the MEID string, which needs to have a length of 14.
     */
    private static boolean isValidMeid(String meid) {
        // Same rule as isValidImei, but with a length of 14 and its own pattern.
        if (meid == null
                || meid.length() != MEID_LENGTH
                || meid.matches(StringDecoder.adObject(new byte[]{}, 7))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Valid means non-null, 6 to 15 characters inclusive, and not matching a decoded rejection
     * pattern. For example, a 5-character value or a 16-character value is rejected.
     */
    private static boolean isValidImsi(String imsi) {
        if (imsi == null
                || imsi.length() < MIN_IMSI_LENGTH
                || imsi.length() > MAX_IMSI_LENGTH
                || imsi.matches(StringDecoder2.timer(new byte[]{}, 207))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null without IMEI permission. First it tries the alternate list from
     * serviceInstance, accepting it only when it is non-empty and every entry passes isValidMeid;
     * the list is then sorted in place and its first entry stored in deviceImei. Otherwise it
     * reads one value reflectively from the system TelephonyManager and returns a singleton list
     * if the value is a valid MEID.
     */
    private static List<String> loadImeiList(Context context) {
        if (!PermissionUtil.canReadImei(context)) {
            return null;
        }
        List<String> imei;
        if (imeiListMethodAlt != null) {
            try {
                // The unchecked cast is not verified until entries are read. A non-String element
                // fails inside hasInvalidMeid, and the exception is caught below.
                imei = (List<String>) imeiListMethodAlt.invoke(serviceInstance);
                if (imei != null
                        && imei.size() > 0
                        && !hasInvalidMeid(imei)) {
                    Collections.sort(imei);
                    deviceImei = imei.get(0);
                    return imei;
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder2.timer(new byte[]{}, 33), StringDecoder.adObject(new byte[]{}, 29) + e.getMessage());
            }
        }

        try {
            Class<?> clazz = Class.forName(StringDecoder.adObject(new byte[]{}, 189));
            String meid = null;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder2.timer(new byte[]{}, 38));
            if (clazz != null) {
                // The reflective method name is chosen by API level (26 and later versus earlier).
                // Both are called as no-argument instance methods on the TelephonyManager.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    Method method = clazz.getMethod(StringDecoder2.timer(new byte[]{116, 100, 67, 107, 54, 89, 122, 108, 103, 81, 61, 61, 10,}, 210));
                    if (method != null) {
                        meid = (String) method.invoke(tm);
                    }
                }else {
                    Method method = clazz.getMethod(StringDecoder2.timer(new byte[]{}, 156));
                    if (method != null) {
                        meid = (String) method.invoke(tm);
                    }
                }
            }
            if (isValidMeid(meid)) {
                imei = new ArrayList<>();
                imei.add(meid);
                // This value is not sorted or combined with anything, so deviceImei becomes the
                // single value read here.
                deviceImei = meid;
                return imei;
            }
        } catch (Throwable t) {
            Logger2.debug(StringDecoder.adObject(new byte[]{}, 225), StringDecoder2.timer(new byte[]{}, 66) + t.getMessage());
        }
        return null;
    }

    /**
     * True as soon as one entry fails the 14-character MEID check. An empty list gives false,
     * which is why the caller also requires size > 0.
     */
    private static boolean hasInvalidMeid(List<String> imeis) {
        for (String imei : imeis) {
            if (!isValidMeid(imei)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the encoder for a decoded key and falls back to Build.MODEL when the result is null or
     * empty. It returns "" only if something here throws.
     */
    public static String getProductModel() {
        try {
            String result = invokeEncoder(StringDecoder.adObject(new byte[]{}, 174));
            if (TextUtils.isEmpty(result)) {
                return getModel();
            } else {
                return result;
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 47), StringDecoder.adObject(new byte[]{}, 66), e);
            return "";
        }
    }

    /**
     * Reads a system property through PropertyUtil with "" as the default and falls back to
     * Build.DEVICE when that is empty.
     */
    public static String getProductDevice() {
        try {
            String result = PropertyUtil.get(StringDecoder.adObject(new byte[]{}, 137), "");
            if (TextUtils.isEmpty(result)) {
                result = Build.DEVICE;
            }
            return result;
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 2), StringDecoder2.timer(new byte[]{}, 174), e);
            return "";
        }
    }

    /**
     * Property lookup with "" as the default and no exception handling, unlike getRomProperty.
     */
    public static String getRomName2() {
        return PropertyUtil.get(StringDecoder.adObject(new byte[]{}, 83), "");
    }

    /**
     * Property lookup that returns "" and logs if PropertyUtil throws.
     */
    public static String getRomProperty() {
        try {
            return PropertyUtil.get(StringDecoder2.timer(new byte[]{}, 168), "");
        } catch (Exception e) {
            Logger2.error(Logger2.tag(StringDecoder.adObject(new byte[]{}, 63)), StringDecoder2.timer(new byte[]{}, 205), e);
            return "";
        }
    }

    // 获取系统存储空间
    public static long getTotalStorageGb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long totalBlocks;
        // The long accessors exist only from API 18. Below that the int accessors are used, and
        // their product is still computed in long.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }
        return blockSize * totalBlocks / (1024 * 1024 * 1024); // GB
    }

    /**
     * Total external storage rounded up by roundUpStorage to a decimal gigabyte figure, then
     * formatted with a decoded pattern.
     */
    public static String getTotalStorageText() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long totalBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }

        long val = blockSize * totalBlocks;
        val = roundUpStorage(val);
        return String.format(StringDecoder2.timer(new byte[]{}, 187), val);
    }

    /**
     * Available space in decimal gigabytes (10⁹ bytes), truncated. This unit is not the same as
     * the 1024³ used by getTotalStorageGb.
     */
    public static long getAvailableStorageGb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        long val = blockSize * availableBlocks;
        val = val / (1000 * 1000 * 1000); // GB

        return val;
    }


    /**
     * Returns the reflective IMEI list only when the method was resolved, the ROM is not special,
     * the list is non-empty and every entry is a valid 15-character IMEI. Otherwise it returns
     * null, so loadImeis falls back to the slot-based readers.
     */
    private static List<String> loadImeisViaReflection() {
        if (imeiListMethod != null && !isSpecialRom()) {
            try {
                List<String> imei = (List<String>) imeiListMethod.invoke(serviceInstance);
                if (imei != null
                        && imei.size() > 0
                        && !hasInvalidImei(imei)) {
                    return imei;
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder.adObject(new byte[]{}, 188), StringDecoder2.timer(new byte[]{}, 3) + e.getMessage());
            }
        }
        return null;
    }

    /**
     * True on the first entry that fails isValidImei. An empty list gives false.
     */
    private static boolean hasInvalidImei(List<String> imeis) {
        for (String imei : imeis) {
            if (!isValidImei(imei)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determine if this device requires special handling.
     */
    private static boolean isSpecialDevice() {
        String p = Build.DEVICE;
        String romInfo = invokeEncoder(StringDecoder.adObject(new byte[]{}, 250));

        return StringDecoder.adObject(new byte[]{}, 32).equals(romInfo)
                || StringDecoder2.timer(new byte[]{}, 154).equals(p) || StringDecoder2.timer(new byte[]{}, 230).equals(p)
                || StringDecoder.adObject(new byte[]{}, 81).equals(p) || StringDecoder.adObject(new byte[]{}, 93).equals(p)
                || StringDecoder2.timer(new byte[]{}, 44).equals(p) || StringDecoder2.timer(new byte[]{}, 162).equals(p)
                || StringDecoder.adObject(new byte[]{}, 12).equals(p);
    }

    /**
     * Used from API 22 up to API 28. For each slot it asks the SubscriptionManager class
     * reflectively for that slot's subscription id array, then asks the TelephonyManager class for
     * the subscriber id of the first id. Everything is in one try block, so a failure in slot 0
     * also leaves slot 1 null. Callers then blank the null entries.
     */
    private static String[] readImsiPairLegacy(Class<?> clazz, Class<?> smClass, TelephonyManager tm, SubscriptionManager sm) {
        String[] imsis = new String[2];
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 21 the subscription ids are long values and the lookup takes a long. Later
            // versions use int.
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP) {
                Method getSubIdMethod0 = smClass.getMethod(StringDecoder.adObject(new byte[]{}, 236), int.class);
                long[] subIds = (long[]) getSubIdMethod0.invoke(sm, 0);
                Method getImsiMethod0 = clazz.getMethod(StringDecoder2.timer(new byte[]{}, 76), long.class);
                imsis[0] = (String) getImsiMethod0.invoke(tm, subIds[0]);
            } else {
                Method getSubIdMethod0 = smClass.getMethod(StringDecoder2.timer(new byte[]{}, 102), int.class);
                int[] subIds = (int[]) getSubIdMethod0.invoke(sm, 0);
                Method getImsiMethod0 = clazz.getMethod(StringDecoder.adObject(new byte[]{}, 227), int.class);
                imsis[0] = (String) getImsiMethod0.invoke(tm, subIds[0]);
            }

            // 第一个卡的结果无效时，改用备用方法读取两个卡
            if (!isValidImsi(imsis[0])
                    && imeiAtMethod != null
                    && serviceInstance != null) {
                imsis[0] = (String) imeiAtMethod.invoke(serviceInstance, 0);
                imsis[1] = (String) imeiAtMethod.invoke(serviceInstance, 1);
                return imsis;
            }

            // The slot 1 lookup uses the first element of that slot's id array. An empty or null
            // array throws, the exception is caught, and slot 1 stays null.
            if (sdkInt == Build.VERSION_CODES.LOLLIPOP) {
                Method getSubIdMethod1 = smClass.getMethod(StringDecoder2.timer(new byte[]{}, 211), int.class);
                long[] subIds = (long[]) getSubIdMethod1.invoke(sm, 1);
                Method getImsiMethod1 = clazz.getMethod(StringDecoder2.timer(new byte[]{}, 133), long.class);
                imsis[1] = (String) getImsiMethod1.invoke(tm, subIds[0]);
            } else {
                Method getSubIdMethod1 = smClass.getMethod(StringDecoder2.timer(new byte[]{}, 245), int.class);
                int[] subIds = (int[]) getSubIdMethod1.invoke(sm, 1);
                Method getImsiMethod1 = clazz.getMethod(StringDecoder.adObject(new byte[]{}, 255), int.class);
                imsis[1] = (String) getImsiMethod1.invoke(tm, subIds[0]);
            }

        } catch (Exception e) {
            Logger2.debug(StringDecoder.adObject(new byte[]{}, 120), StringDecoder.adObject(new byte[]{}, 229) + e);
        }
        return imsis;
    }

    /**
     * Used from API 29. Each slot has its own try block, so a failure in one slot leaves the other
     * slot's result intact. A null id array skips the slot, and an empty array throws and is
     * logged.
     */
    private static String[] readImsiPair(Class<?> clazz, Class<?> smClass, TelephonyManager tm, SubscriptionManager sm) {
        String[] imsis = new String[2];
        // 读取第一个卡
        try {
            Method getSubIdMethod0 = smClass.getMethod(StringDecoder.adObject(new byte[]{}, 26), int.class);
            int[] subIds = (int[]) getSubIdMethod0.invoke(sm, 0);
            if (subIds != null) {
                Method getImsiMethod0 = clazz.getMethod(StringDecoder2.timer(new byte[]{}, 228), int.class);
                imsis[0] = (String) getImsiMethod0.invoke(tm, subIds[0]);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.adObject(new byte[]{}, 115), StringDecoder.adObject(new byte[]{}, 53) + e);
        }

        // 读取第二个卡
        try {
            Method getSubIdMethod1 = smClass.getMethod(StringDecoder2.timer(new byte[]{}, 162), int.class);
            int[] subIds2 = (int[]) getSubIdMethod1.invoke(sm, 1);
            if (subIds2 != null) {
                Method getImsiMethod1 = clazz.getMethod(StringDecoder2.timer(new byte[]{}, 5), int.class);
                imsis[1] = (String) getImsiMethod1.invoke(tm, subIds2[0]);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 185), StringDecoder2.timer(new byte[]{}, 152) + e);
        }
        return imsis;
    }


    /**
     * Determine if this device requires special handling.
     */
    private static boolean isSpecialRom() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        String p = Build.DEVICE;
        String romInfo = invokeEncoder(StringDecoder2.timer(new byte[]{}, 52));

        return StringDecoder2.timer(new byte[]{}, 36).equals(p) || StringDecoder2.timer(new byte[]{}, 23).equals(p)
                || StringDecoder2.timer(new byte[]{}, 253).equals(p)
                && StringDecoder2.timer(new byte[]{}, 234).equals(invokeEncoder(StringDecoder2.timer(new byte[]{}, 47)))
                || StringDecoder2.timer(new byte[]{}, 77).equals(romInfo) || StringDecoder.adObject(new byte[]{}, 102).equals(romInfo)
                || StringDecoder.adObject(new byte[]{}, 201).equals(romInfo) || StringDecoder2.timer(new byte[]{}, 125).equals(romInfo)
                || StringDecoder2.timer(new byte[]{}, 83).equals(Build.MODEL);
    }

    /**
     * Encoder result for a fixed decoded key. May return null.
     */
    public static String getEncodedPropValue() {
        return invokeEncoder(StringDecoder.adObject(new byte[]{}, 141));
    }

    /**
     * Turns a byte count into a marketed capacity in decimal GB. From 8 GB up, it takes the power
     * of two at or above the whole-GB count. For example, 59,000,000,000 gives 59, log₂ 59 ≈ 5.88,
     * rounded up to 6, so 64. Below 8 GB it is the whole-GB count plus one, so 3,500,000,000 gives
     * 4.
     */
    private static long roundUpStorage(long val) {
        long mb = 1000 * 1000;
        long gb = 1000 * mb;

        long ret;
        if (val >= 8 * gb) {
            ret = (long) Math.pow(2.0D, Math.ceil(Math.log((double) (val / gb)) / Math.log(2.0D)));
        } else {
            ret = val / gb + 1;
        }
        ret *= gb;

        // The whole-GB count drops the fraction, so an exact power of two can fall short. For
        // example, 64,500,000,000 gives 64, and 64·10⁹ is less than the input, so nextPowerOfTwo
        // returns 128·10⁹ and the result is 128.
        if (ret < val) {
            ret = nextPowerOfTwo(val);
        }

        return ret / gb;
    }

    /**
     * Walks candidates 1, 2, 4, …, 512, then 1000, 2000, …, 512000, then 1·10⁶, 2·10⁶, and so on,
     * multiplying the unit by 1000 after each run of powers, and returns the first candidate that
     * is at least value. Inputs of 1 or less return 1.
     */
    private static long nextPowerOfTwo(long value) {
        long power = 1;
        long unit = 1;

        while (true) {
            long candidate = power * unit;
            if (candidate >= value) {
                return candidate;
            }
            power <<= 1;
            if (power > 512) {
                unit *= 1000;
                power = 1;
            }
        }
    }

    public static class RomDetector {
        private static final String romKeyA = StringDecoder2.timer(new byte[]{}, 228);
        private static final String romKeyB = StringDecoder.adObject(new byte[]{}, 158);
        private static final String romKeyC = StringDecoder2.timer(new byte[]{}, 241);
        private static final String romKeyD = StringDecoder2.timer(new byte[]{}, 131);
        private static final String romKeyE = StringDecoder2.timer(new byte[]{}, 217);

        /**
         * Reference signature built from a decoded character string. isSignatureMatched compares
         * the installed package's first signature with it.
         */
        private static final Signature expectedSignature = new Signature(StringDecoder2.timer(new byte[]{}, 78));

        /**
         * One-element array holding the first signature read. A null signature is cached as well,
         * so a missing package is not queried again.
         */
        private static Signature[] cachedSignatures;

        private RomDetector() {
        }

        /**
         * True only when the cached signature is non-null and equals the expected one.
         */
        public static boolean isSignatureMatched(Context context) {
            if (cachedSignatures == null) {
                cachedSignatures = new Signature[]{getSignature(context)};
            }
            // Return false if contain null signature
            return !(cachedSignatures[0] == null || !cachedSignatures[0].equals(expectedSignature));
        }

        // 先读取全局设置，为空时按机型读取文件
        public static String getRomName(Context context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    String v = Settings.Global.getString(context.getContentResolver(), StringDecoder2.timer(new byte[]{}, 150));
                    if (!TextUtils.isEmpty(v)) {
                        return v;
                    }
                } catch (Exception e) {
                }
            }
            try {
                String product = Build.PRODUCT;
                String meProduct = encodeValue(StringDecoder.adObject(new byte[]{}, 220));
                String val = detectRomType();
                // Grouped as (type matches and product is neither of two names) or product is one
                // of two other names, because && binds tighter than ||.
                boolean flagged = TextUtils.equals(StringDecoder2.timer(new byte[]{}, 183), val)
                        && !StringDecoder.adObject(new byte[]{}, 119).equals(product)
                        && !StringDecoder.adObject(new byte[]{}, 24).equals(product)
                        || StringDecoder2.timer(new byte[]{}, 30).equals(product)
                        || StringDecoder2.timer(new byte[]{}, 84).equals(product);

                // This product name takes its value from the encoder instead of a file.
                if (TextUtils.equals(StringDecoder2.timer(new byte[]{}, 139), product)) {
                    val = encodeValue(StringDecoder.adObject(new byte[]{}, 94));
                } else {
                    if ((TextUtils.equals(StringDecoder.adObject(new byte[]{}, 252), product)
                            && TextUtils.equals(StringDecoder.adObject(new byte[]{}, 3), meProduct))
                            || TextUtils.equals(StringDecoder2.timer(new byte[]{}, 236), product)) {
                        val = readFirstLine(StringDecoder.adObject(new byte[]{}, 145));
                    } else {
                        if (flagged) {
                            val = readFirstLine(StringDecoder2.timer(new byte[]{}, 28));
                        } else {
                            val = readFirstLine(StringDecoder.adObject(new byte[]{}, 101));
                        }
                    }
                }

                if (!TextUtils.isEmpty(val)) {
                    val = val.trim();
                } else {
                    val = "";
                }

                return val;
            } catch (Exception e) {
                Logger2.debug(StringDecoder.adObject(new byte[]{}, 84), StringDecoder2.timer(new byte[]{}, 5), e);
            }
            return "";
        }

        /**
         * Returns the first signature of a package with a decoded name, or null if the package is
         * missing or the lookup throws.
         */
        private static Signature getSignature(Context context) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(StringDecoder.adObject(new byte[]{}, 208), PackageManager.GET_SIGNATURES);
                return getFirstSignature(packageInfo);
            } catch (Exception e) {
                // ignore
                return null;
            }
        }

        /**
         * Null when the package info, its signature array, or the array's first slot is absent.
         */
        private static Signature getFirstSignature(PackageInfo packageInfo) {
            if (packageInfo != null && packageInfo.signatures != null) {
                if (packageInfo.signatures.length > 0) {
                    return packageInfo.signatures[0];
                }
            }
            return null;
        }

        /**
         * Returns the first line of the file, or "" when the file cannot be opened or is empty.
         * The reader is closed on every path through the finally block.
         */
        private static String readFirstLine(String p) {
            String val = "";
            BufferedReader buf = null;
            try {
                buf = new BufferedReader(new InputStreamReader(new FileInputStream(p)), 512);
                String tmpStr = buf.readLine();
                if (tmpStr != null) {
                    val += tmpStr;
                }
            } catch (Exception e) {
                Logger2.error(StringDecoder2.timer(new byte[]{}, 117), StringDecoder.adObject(new byte[]{}, 44), e);
            } finally {
                IoUtils.closeQuietly(buf);
            }

            return val;
        }

        /**
         * Gets an object from a no-argument static method of a reflected class and parses an
         * integer from one of its methods. It then compares that integer with four static fields
         * of another class, and the first match chooses a fixed decoded label. It returns "" when
         * nothing matches or anything throws. A missing field reads as null, String.valueOf turns
         * that into "null", and parseInt then throws and is caught here.
         */
        private static String detectRomType() {
            String val = "";
            try {
                Class<?> clzSystemProperties = Class.forName(StringDecoder2.timer(new byte[]{72, 110, 99, 68, 100, 86, 115, 52, 86, 122, 112, 88, 79, 70, 90, 52, 79, 49, 81, 54, 88, 68, 86, 83, 74, 49, 85, 48, 81, 67, 108, 71, 75, 71, 85, 69, 97, 103, 116, 115, 67, 88, 115, 61, 10,}, 115));
                Method getMethod = clzSystemProperties.getMethod(StringDecoder.adObject(new byte[]{}, 176));
                Object object = getMethod.invoke(clzSystemProperties);
                int sdkVersion = Integer.parseInt(String.valueOf(clzSystemProperties.getMethod(StringDecoder.adObject(new byte[]{}, 174)).invoke(object)));
                Class<?> clz = Class.forName(StringDecoder.adObject(new byte[]{48, 89, 45, 91, 117, 1, 119, 89, 13, 123, 56, 87, 57, 77, 40, 80, 36, }, 93));

                if (sdkVersion == Integer.parseInt(String.valueOf((Object) readStaticField(clz, StringDecoder.adObject(new byte[]{}, 172))))) {
                    val = StringDecoder.adObject(new byte[]{}, 191);
                } else if (sdkVersion == Integer.parseInt(String.valueOf((Object) readStaticField(clz, StringDecoder2.timer(new byte[]{}, 48))))) {
                    val = StringDecoder.adObject(new byte[]{}, 200);
                } else if (sdkVersion == Integer.parseInt(String.valueOf((Object) readStaticField(clz, StringDecoder.adObject(new byte[]{}, 22))))) {
                    val = StringDecoder.adObject(new byte[]{}, 7);
                } else if (sdkVersion == Integer.parseInt(String.valueOf((Object) readStaticField(clz, StringDecoder.adObject(new byte[]{}, 171))))) {
                    val = StringDecoder.adObject(new byte[]{}, 114);
                }
            } catch (Throwable ex) {
                Logger2.debug(StringDecoder2.timer(new byte[]{}, 151), StringDecoder2.timer(new byte[]{}, 92) + ex.getMessage());
            }

            return val;
        }

        /**
         * Reads a static field, including a private one, by making it accessible first. It returns
         * null and logs on any reflection error. The cast to T is unchecked, so a wrong type shows
         * up only where the caller uses the value.
         */
        private static <T> T readStaticField(final Class<?> clazz, final String fieldName) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(null);
            } catch (Exception ex) {
                Logger2.error(StringDecoder.adObject(new byte[]{}, 31), StringDecoder.adObject(new byte[]{}, 24), ex);
                return null;
            }
        }
    }

    public static class GAIDClient {
        private GAIDClient() {
        }

        /**
         * get gaid Identifier
         */
        public static String fetchGaid(Context context) {
            if (!isPackageAvailable(context)) {
                Logger2.debug(StringDecoder.adObject(new byte[]{}, 108), StringDecoder2.timer(new byte[]{}, 129));
                return "";
            }
            AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(StringDecoder.adObject(new byte[]{}, 169));
                intent.setPackage(StringDecoder.adObject(new byte[]{}, 115));
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    AdvertisingProxy adProvider = new AdvertisingProxy(connection.waitForBinder());
                    return adProvider.getIdentifier();
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder.adObject(new byte[]{}, 212), StringDecoder.adObject(new byte[]{}, 157), e);
            } finally {
                context.unbindService(connection);
            }
            return "";
        }

        /**
         * Returns false when the provider package is missing or any step fails, so getGaid goes on
         * to try a fetch. Otherwise it asks the bound service through transaction 2 with an
         * argument of true.
         */
        public static boolean isTrackingLimited(Context context) {
            if (!isPackageAvailable(context)) {
                Logger2.debug(StringDecoder.adObject(new byte[]{}, 34), StringDecoder.adObject(new byte[]{}, 252));
                return false;
            }

            AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(StringDecoder.adObject(new byte[]{}, 23));
                intent.setPackage(StringDecoder2.timer(new byte[]{}, 95));
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    AdvertisingProxy adProvider = new AdvertisingProxy(connection.waitForBinder());
                    return adProvider.queryTrackingLimited(true);
                }
            } catch (Exception e) {
                Logger2.debug(StringDecoder.adObject(new byte[]{}, 96), StringDecoder2.timer(new byte[]{}, 69), e);
            } finally {
                context.unbindService(connection);
            }

            return false;
        }

        /**
         * 检测依赖的包是否已安装
         */
        private static boolean isPackageAvailable(Context context) {
            try {
                context.getPackageManager().getPackageInfo(StringDecoder2.timer(new byte[]{}, 118), PackageManager.GET_CONFIGURATIONS);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Hands the binder from the connection callback to the waiting caller. Both sides
         * synchronize on this object, and the wait is capped at TIMEOUT_MS.
         */
        public static final class AdvertisingConnection implements ServiceConnection {

            private static final int TIMEOUT_MS = 30000;
            private IBinder binder;
            private boolean connected = false;

            private AdvertisingConnection() {
            }

            /**
             * Returns at once if the binder has already arrived. Otherwise it waits up to 30 s and
             * throws InterruptedException if nothing arrived. After a disconnect, connected is
             * true, so the wait is skipped and the null binder is returned.
             */
            public IBinder waitForBinder() throws InterruptedException {
                IBinder current = binder;
                if (current != null) {
                    return current;
                }

                if (!connected) {
                    synchronized (this) {
                        // The binder is checked again under the lock because the callback may have
                        // run between the unsynchronized read and entering this block.
                        if (binder == null) {
                            wait(TIMEOUT_MS);
                        }

                        if (binder == null) {
                            throw new InterruptedException(StringDecoder.adObject(new byte[]{}, 102));
                        }
                    }
                }

                return binder;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Setting the binder and calling notifyAll under the same monitor wakes a caller
                // blocked in waitForBinder.
                synchronized (this) {
                    binder = service;
                    notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Marks that the service was seen and lost, so later waits return the now-null
                // binder without blocking.
                connected = true;
                binder = null;
            }
        }

        /**
         * Hand-written Binder client. Each call writes the interface token, makes a synchronous
         * transaction, rethrows any remote exception through readException, reads the reply and
         * recycles both parcels in finally.
         */
        public static final class AdvertisingProxy implements IInterface {
            private IBinder binder;

            public AdvertisingProxy(IBinder pbinder) {
                binder = pbinder;
            }

            /**
             * 获取GAID
             */
            public String getIdentifier() throws RemoteException {
                // A null binder gives "" without a transaction.
                if (binder == null) {
                    return "";
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;
                try {
                    data.writeInterfaceToken(StringDecoder.adObject(new byte[]{}, 242));
                    // Transaction code 1 with flags 0 is a blocking call that waits for the reply.
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return id;
            }


            /**
             * 查询追踪限制
             */
            public boolean queryTrackingLimited(boolean paramBoolean) throws RemoteException {
                if (binder == null) {
                    return false;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean limited;
                try {
                    data.writeInterfaceToken(StringDecoder2.timer(new byte[]{}, 139));
                    // The boolean argument travels as an int, 1 or 0.
                    data.writeInt(paramBoolean ? 1 : 0);
                    binder.transact(2, data, reply, 0);
                    reply.readException();
                    // Any non-zero int in the reply means tracking is limited.
                    limited = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return limited;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }

    /**
     * 清空GAID
     */
    public static void clearGaid() {
        gaid = null;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getEncodedDeviceProp() {
        return invokeEncoder(StringDecoder2.timer(new byte[]{}, 59));
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The first source is a public static boolean field of a reflected class. If that read
     * succeeds, its value is returned even when false, so the second source is consulted only when
     * the first throws. The second is a static (String, boolean) feature lookup with a default of
     * false. A null from either source fails when unboxed and is caught, and the method returns
     * false when both sources fail.
     */
    private static boolean hasDeviceTypeFlag() {
        try {
            Class<?> cls = Class.forName(StringDecoder.adObject(new byte[]{}, 40));
            if (cls != null) {
                Field f = cls.getField(StringDecoder2.timer(new byte[]{}, 6));
                return (Boolean) f.get(null);
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder2.timer(new byte[]{}, 37), StringDecoder.adObject(new byte[]{}, 4) + t.getMessage());
        }

        try {
            Class<?> cls = Class.forName(StringDecoder2.timer(new byte[]{}, 34));
            if (cls != null) {
                Method featureMethod = cls.getMethod(StringDecoder2.timer(new byte[]{}, 166), String.class, boolean.class);
                return (Boolean) featureMethod.invoke(null, StringDecoder2.timer(new byte[]{}, 182), false);
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.adObject(new byte[]{}, 113), StringDecoder2.timer(new byte[]{}, 124) + t.getMessage());
        }

        return false;
    }
}
