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

public class StringDecoder {

    public a_2 busy = null;
    public String application = null;
    public String dialog = null;
    public final Object attempts = new Object();

    //静态内部类持有单例
    public static class Sentinel {
        public static final StringDecoder busy = new StringDecoder();
    }

    private StringDecoder() {

    }

    //核心方法，在子线程执行
    public synchronized String busy(Context context, String soub) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 165));
        }
        if (busy == null) {
            //创建绑定远程服务的Intent
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder2.decode(new byte[]{}, 222), Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 197)));
            intent.setAction(Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 90));
            //绑定远程服务并等待连接
            if (context.bindService(intent, activeIndex, Context.BIND_AUTO_CREATE)) {
                synchronized (attempts) {
                    try {
                        attempts.wait(3 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (busy == null) {
                return "";
            }
            try {
                return dialog(context, soub);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            try {
                return dialog(context, soub);
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public boolean application(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = Codec.StringDecoder.Codec.StringDecoder2.StringDecoder2.StringDecoder.decode(new byte[]{}, 5);
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (Build.VERSION.SDK_INT >= 28) {
                return packageInfo != null && (packageInfo.getLongVersionCode() >= 1);
            }
            return packageInfo != null && (packageInfo.versionCode >= 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public final String dialog(Context context, String soub) throws RemoteException {
        if (TextUtils.isEmpty(application)) {
            application = context.getPackageName();
        }
        if (TextUtils.isEmpty(dialog)) {
            //计算应用签名摘要
            Signature[] signs = null;
            try {
                signs = context.getPackageManager().getPackageInfo(application, PackageManager.GET_SIGNATURES).signatures;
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
                            stringBuilder.append(Integer.toHexString((0xFF & b) | 0x100).substring(1, 3));
                        }
                        result = stringBuilder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            dialog = result;
        }
        String value = ((a_2.a_3.a_4) busy).a(application, dialog, soub);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public ServiceConnection activeIndex = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            busy = a_2.a_3.a(service);
            synchronized (attempts) {
                attempts.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            busy = null;
        }
    };
}
