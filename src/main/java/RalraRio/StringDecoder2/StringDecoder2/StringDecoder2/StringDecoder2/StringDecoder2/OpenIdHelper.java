/*
 * Fetches an identifier from a remote service over a binder and checks whether that service's
 * package is installed. getId binds on first use and waits up to three seconds on lock until the
 * connection callback stores the binder in idService and notifies. requestId then sends the app's
 * package name, a hex digest of its first signing certificate and the requested id type. The
 * package name and digest are cached in fields after the first success. A failed bind, a timeout
 * or a RemoteException yields an empty string, while a call from the main thread throws.
 */
package RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.repackage.a.a.a.a_2;

public class OpenIdHelper {

    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; getId binds again whenever
     * it finds this null.
     */
    public a_2 idService = null;
    public String appPackage = null;
    /**
     * Lowercase hex digest of the first signing certificate, filled lazily by requestId; an empty
     * or null value is recomputed on the next call.
     */
    public String appSignature = null;
    /**
     * Monitor used only for the connect handshake. A thread waiting in getId still holds the
     * helper's own synchronized monitor, so other getId calls queue behind the wait.
     */
    public final Object lock = new Object();

    //静态内部类持有单例
    public static class Sentinel {
        /**
         * Built when Sentinel is first touched, so the process gets one lazily created helper.
         */
        public static final OpenIdHelper INSTANCE = new OpenIdHelper();
    }

    private OpenIdHelper() {

    }

    //核心方法，在子线程执行
    public synchronized String getId(Context context, String idType) {
        // Service connection callbacks arrive on the main thread, so waiting here would only run
        // out the timeout; such calls are rejected up front.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 165));
        }
        if (idService == null) {
            //创建绑定远程服务的Intent
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder2.decode(new byte[]{}, 222), Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 197)));
            intent.setAction(Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 90));
            //绑定远程服务并等待连接
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                // Waits at most 3000 ms. If the connect callback fired before the wait began, its
                // notify is missed; the thread sleeps the full timeout but still finds idService
                // set.
                synchronized (lock) {
                    try {
                        lock.wait(3 * 1000);
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait early and falls through to the null check
                        // below.
                        e.printStackTrace();
                    }
                }
            }
            // Binding failed, timed out or the service already disconnected: no id.
            if (idService == null) {
                return "";
            }
            try {
                return requestId(context, idType);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            // Already bound: the stored binder is reused with no wait.
            try {
                return requestId(context, idType);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Reports support when the service package is installed with a version code of at least 1; a
     * missing package is logged and gives false.
     */
    public boolean isSupported(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 5);
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // getLongVersionCode exists from API 28, so older releases read the int versionCode
            // field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo != null && (packageInfo.getLongVersionCode() >= 1);
            }
            return packageInfo != null && (packageInfo.versionCode >= 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Expects idService to be non-null. A null or empty reply becomes an empty string, and a
     * RemoteException goes back to getId, which returns an empty string.
     */
    public final String requestId(Context context, String idType) throws RemoteException {
        if (TextUtils.isEmpty(appPackage)) {
            appPackage = context.getPackageName();
        }
        if (TextUtils.isEmpty(appSignature)) {
            //计算应用签名摘要
            Signature[] signs = null;
            try {
                // Only the first certificate of the returned array is hashed below.
                signs = context.getPackageManager().getPackageInfo(appPackage, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String result = null;
            if (signs != null && signs.length > 0) {
                Signature signature = signs[0];
                String ALGORITHM = Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 99);
                byte[] bytes = signature.toByteArray();
                try {
                    MessageDigest md = MessageDigest.getInstance(ALGORITHM);
                    if (md != null) {
                        byte[] digest = md.digest(bytes);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte b : digest) {
                            // Setting bit 0x100 forces three hex digits, and substring(1,3) keeps
                            // a zero-padded pair. For example, byte 0x0A becomes 0x10A, "10a",
                            // then "0a". Byte -1 masks to 0xFF, becomes 0x1FF, "1ff", then "ff".
                            stringBuilder.append(Integer.toHexString((0xFF & b) | 0x100).substring(1, 3));
                        }
                        result = stringBuilder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            // A failed lookup or digest stores null here, so the next call retries; this call
            // still sends the null value.
            appSignature = result;
        }
        String value = ((a_2.a_3.a_4) idService).a(appPackage, appSignature, idType);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the remote interface before waking the thread waiting in
            // getId.
            idService = a_2.a_3.a(service);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            idService = null;
        }
    };
}
