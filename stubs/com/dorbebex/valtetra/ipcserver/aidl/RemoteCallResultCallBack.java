// Stand-in for the valtetra IPC SDK's missing pieces (not served): the client side of its AIDL service and its request/response models.
package com.dorbebex.valtetra.ipcserver.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The binder through which the IPC service answers a command. */
public interface RemoteCallResultCallBack extends IInterface {
    String DESCRIPTOR = "com.dorbebex.valtetra.ipcserver.aidl.RemoteCallResultCallBack";
    int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;

    void onRemoteCallResult(String cmdCode, int code, String data, String msg, boolean isZip, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements RemoteCallResultCallBack {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static RemoteCallResultCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteCallResultCallBack) {
                return (RemoteCallResultCallBack) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_ON_RESULT) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String cmdCode = data.readString();
            int resultCode = data.readInt();
            String result = data.readString();
            String msg = data.readString();
            boolean isZip = data.readInt() != 0;
            Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onRemoteCallResult(cmdCode, resultCode, result, msg, isZip, bundle);
            reply.writeNoException();
            return true;
        }

        private static final class Proxy implements RemoteCallResultCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onRemoteCallResult(String cmdCode, int code, String data, String msg, boolean isZip, Bundle bundle) throws RemoteException {
                Parcel in = Parcel.obtain();
                Parcel out = Parcel.obtain();
                try {
                    in.writeInterfaceToken(DESCRIPTOR);
                    in.writeString(cmdCode);
                    in.writeInt(code);
                    in.writeString(data);
                    in.writeString(msg);
                    in.writeInt(isZip ? 1 : 0);
                    if (bundle != null) {
                        in.writeInt(1);
                        bundle.writeToParcel(in, 0);
                    } else {
                        in.writeInt(0);
                    }
                    remote.transact(TRANSACTION_ON_RESULT, in, out, 0);
                    out.readException();
                } finally {
                    out.recycle();
                    in.recycle();
                }
            }
        }
    }
}
