/*
 * Reads device and display details: screen size, safe insets through CutoutHelper, multi-window
 * state, telephony identifiers, the Android ID, a local network address with its hardware address,
 * and a device-type value. Telephony reads run only up to Android 9 and only when a permission is
 * granted. Several methods swallow failures and return a fallback such as an empty string, null or
 * a default instead of throwing.
 */
package jalroLia.sdk.core.utils.AdFactory2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import jalroLia.core.common.util.support.ScreenSize;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class DeviceUtils {

    public static Rect getWindowRect(Activity activity) throws IllegalAccessException, InvocationTargetException {
        return jalroLia.core.util.display.notch.CutoutHelper.getSafeInsets(activity);
    }

    /**
     * An Activity reports its visible display frame, the area not covered by system windows. Other
     * contexts use the default display's full metrics, and a missing WindowManager leaves the size
     * at 0 by 0.
     */
    public static ScreenSize getScreenSize(Context context) {
        ScreenSize size = new ScreenSize(0, 0);
        if (context instanceof Activity) {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            size = new ScreenSize(rect.width(), rect.height());
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(jalroLia.base.security.strings.codec.StringDecoder.decrypt(new byte[]{}, 191));
            if (wm != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                size = new ScreenSize(metrics.widthPixels, metrics.heightPixels);
            }
        }
        return size;
    }

    public static String getSubscriberId(Context context) {
        // Runs only on Android 9 or lower and only with the permission granted; in every other
        // case the method returns an empty string.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(context, jalroLia.base.security.strings.codec.TextDecoder.decrypt(new byte[]{}, 90)) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(jalroLia.base.security.strings.codec.TextDecoder.decrypt(new byte[]{}, 198));
                if (manager.getSubscriberId() != null) {
                    return manager.getSubscriberId();
                }
            } catch (Exception e) {
                // Errors such as a SecurityException are printed, and the method then returns an
                // empty string.
                System.out.println(e.toString());
            }
        }
        return "";
    }

    public static boolean isInMultiWindowMode(Activity activity) throws IllegalAccessException, InvocationTargetException {
        return activity.isInMultiWindowMode();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), jalroLia.base.security.strings.codec.TextDecoder.decrypt(new byte[]{}, 82));
    }

    /**
     * Returns the first address, across all interfaces, that is not loopback and whose host text
     * does not contain a decoded marker. Returns null when no address matches or when listing the
     * interfaces fails.
     */
    public static InetAddress getLocalIpAddress() {
        InetAddress inetAddress = null;
        try {
            for (Enumeration<NetworkInterface> faces = NetworkInterface.getNetworkInterfaces(); faces.hasMoreElements(); ) {
                NetworkInterface networkInterface = faces.nextElement();
                for (Enumeration<InetAddress> address = networkInterface.getInetAddresses(); address.hasMoreElements(); ) {
                    inetAddress = address.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.getHostAddress().contains(jalroLia.base.security.strings.codec.StringDecoder.decrypt(new byte[]{}, 51))) {
                        break;
                    }
                    // A rejected address is cleared, so the outer loop knows this interface gave
                    // nothing and moves on to the next.
                    inetAddress = null;
                }
                if (inetAddress != null) {
                    break;
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return inetAddress;
    }

    public static String getMacAddress() {
        // This decoded value is returned whenever any later step fails.
        String macStr = jalroLia.base.security.strings.codec.StringDecoder.decrypt(new byte[]{}, 229);
        NetworkInterface networkInterface;
        try {
            InetAddress inetAddress = getLocalIpAddress();
            // With no local address this call receives null and throws, and a missing hardware
            // address fails when its length is read; both cases keep the default.
            networkInterface = NetworkInterface.getByInetAddress(inetAddress);
            byte[] macData = networkInterface.getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < macData.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                // Each byte becomes two hex digits, padded with a zero, so bytes 0x0A and 0xFF
                // give 0a:ff, which is upper-cased to 0A:FF.
                String hex = Integer.toHexString(macData[i] & 0xFF);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                sb.append(hex);
            }
            macStr = sb.toString().toUpperCase();
        } catch (Exception err) {
            // keep the default value
        }
        return macStr;
    }

    public static String getDeviceId(Context context) {
        String deviceId = "";
        // Uses the same gate as getSubscriberId: Android 9 or lower with the permission granted,
        // otherwise an empty string.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && ContextCompat.checkSelfPermission(context, jalroLia.base.security.strings.codec.StringDecoder.decrypt(new byte[]{}, 89)) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(jalroLia.base.security.strings.codec.TextDecoder.decrypt(new byte[]{}, 190));

                if (manager.getDeviceId() != null) {
                    deviceId = manager.getDeviceId();
                }
                // Below Android 8 the getDeviceId value is kept; from Android 8 on, the IMEI takes
                // its place when it is present.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    if (manager.getDeviceId() != null) {
                        deviceId = manager.getDeviceId();
                    }
                } else {
                    // falls back to the MEID, and keeps what it had when that is null too
                    deviceId = manager.getImei() != null ? manager.getImei() : manager.getMeid() != null ? manager.getMeid() : deviceId;
                }

            } catch (Exception e) {
            }
        }
        // Exceptions are swallowed, so the caller gets whatever value was set before the failure,
        // which may be empty.
        return deviceId;
    }

    /**
     * Both possible results are decoded constants and are not read from the device.
     */
    public static String getDeviceIdentifier(Context context) {
        // picks one of two encoded values: a tablet's or a phone's
        if (jalroLia.system.common.util.files.AdRequest.isTablet(context)) {
            return jalroLia.base.security.strings.codec.StringDecoder.decrypt(new byte[]{}, 14);
        }
        return jalroLia.base.security.strings.codec.TextDecoder.decrypt(new byte[]{}, 201);
    }
}
