// Stand-in for the binder interface of a phone maker's OUID (open id) service, as the app repackages it: the
// interface, its stub (what the service implements) and the proxy that asks the service through its binder.
// The service itself runs on the phone; here nothing provides it, so the helper that binds it answers "".
package org.repackage.a.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    /** The id of the app with this package and signature hash, for this id kind. */
    String a(String packageName, String signatureHash, String kind) throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        static final String DESCRIPTOR = a_2.class.getName();
        static final int TRANSACTION_GET_ID = IBinder.FIRST_CALL_TRANSACTION;

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service lives in another process, so its binder is always asked through a proxy. */
        public static a_2 a(IBinder binder) {
            return binder == null ? null : new a_4(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_GET_ID) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            String id = a(data.readString(), data.readString(), data.readString());
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }

        public static class a_4 implements a_2 {
            private final IBinder remote;

            a_4(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String a(String packageName, String signatureHash, String kind) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeString(signatureHash);
                    data.writeString(kind);
                    remote.transact(TRANSACTION_GET_ID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
