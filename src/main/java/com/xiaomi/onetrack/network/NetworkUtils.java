/*
 * Reports whether the device has a network and classifies the active connection for the OneTrack
 * SDK. isNetworkConnected reads the shared context from ContextHolder, while getNetType uses the
 * context passed in. Both ask ConnectivityManager for the active NetworkInfo and give a negative
 * or UNKNOWN answer when it is absent or a call throws. getNetType maps the connection type, and
 * for mobile links the radio subtype, onto a OneTrack.NetType generation.
 */
package com.xiaomi.onetrack.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event.ContextHolder;
import com.xiaomi.onetrack.util.Logger2;

import obfuscator.runtime.obfuscator.strings.strings.StringDecoder;
import obfuscator.runtime.obfuscator.strings.strings.StringDecoder2;

/**
 * NetworkUtils 类提供了一些用于获取网络状态信息的静态方法。
 * 该工具类主要包括判断网络连接状态和获取当前网络类型的功能。
 *
 */
public class NetworkUtils {

    private static final String TAG = null;

    // 定义网络类型代码的常量，便于在处理网络类型时使用
    private static final int NETWORK_TYPE_LTE_CA = 19;

    /**
     * 判断当前设备是否连接到网络。
     *
     * @return 如果设备连接到网络，则返回 true；否则返回 false。
     */
    public static boolean isNetworkConnected() {
        // 获取应用的上下文
        Context context = ContextHolder.getContext();
        // A null context from ContextHolder skips the lookup entirely and yields false.
        if (context != null) {
            try {
                // 获取连接管理器，以便获取网络信息
                ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(StringDecoder2.adObject(new byte[]{}, 180));
                // getActiveNetworkInfo returns null when there is no default network, and that
                // case falls through to false.
                NetworkInfo netInfo = connectivity.getActiveNetworkInfo();
                // isConnectedOrConnecting also counts a network that is still coming up, while
                // getNetType requires isConnected, so the two methods can briefly disagree.
                if (netInfo != null) {
                    // 返回当前网络连接状态
                    return netInfo.isConnectedOrConnecting();
                }
            } catch (Exception e) {
                // 记录发生的异常信息
                Logger2.d(StringDecoder2.adObject(new byte[]{}, 195), StringDecoder.adObject(new byte[]{}, 170));
            }
        }
        return false; // 如果没有网络信息或发生异常，返回 false
    }

    /**
     * 获取当前网络类型。
     *
     * @param context 应用的上下文，用于获取系统服务。
     * @return 返回当前网络类型的枚举值。
     */
    public static OneTrack.NetType getNetType(Context context) {
        // Any exception, including a NullPointerException from a null context or manager, is
        // logged here and ends in UNKNOWN instead of reaching the caller.
        try {
            // 获取连接管理器
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder2.adObject(new byte[]{}, 214));
            NetworkInfo netInfo = manager.getActiveNetworkInfo();

            // 检查网络是否已连接
            if (netInfo == null || !netInfo.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED; // 网络未连接
            }

            // 根据网络类型判断并返回相应的网络类型
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return OneTrack.NetType.WIFI; // Wi-Fi 网络
            }

            // Connection types other than Wi-Fi, mobile and Ethernet, such as VPN or Bluetooth,
            // skip every branch and reach the final UNKNOWN.
            if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 获取移动网络子类型
                switch (netInfo.getSubtype()) {
                    // The subtype is a TelephonyManager int; any subtype not listed below,
                    // including NETWORK_TYPE_UNKNOWN (0), goes to the default branch and returns
                    // UNKNOWN.
                    case TelephonyManager.NETWORK_TYPE_GPRS: // 2G 网络
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return OneTrack.NetType.MOBILE_2G;

                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3G 网络
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return OneTrack.NetType.MOBILE_3G;

                    case TelephonyManager.NETWORK_TYPE_LTE: // 4G 网络
                    // Subtype 19, named here as LTE carrier aggregation, is matched through the
                    // class constant and grouped with LTE as 4G.
                    case NETWORK_TYPE_LTE_CA:
                    // IWLAN, cellular service carried over Wi-Fi, is also reported as 4G.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return OneTrack.NetType.MOBILE_4G;

                    // This is a compile-time int constant and is inlined, so the case compiles and
                    // runs on devices older than the API level that defines it.
                    case TelephonyManager.NETWORK_TYPE_NR: // 5G 网络
                        return OneTrack.NetType.MOBILE_5G;

                    default:
                        return OneTrack.NetType.UNKNOWN; // 未知类型
                }
            } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return OneTrack.NetType.ETHERNET; // 以太网连接
            }
        } catch (Exception e) {
            // 记录发生的异常信息
            Logger2.e(StringDecoder.adObject(new byte[]{}, 112), StringDecoder2.adObject(new byte[]{}, 38), e);
        }

        // Reached after a caught exception or for a connected network of an unhandled type.
        return OneTrack.NetType.UNKNOWN; // 默认返回未知类型
    }
}
