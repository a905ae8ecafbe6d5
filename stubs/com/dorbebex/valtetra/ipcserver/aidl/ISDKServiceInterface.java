// Stand-in for the valtetra IPC SDK's missing pieces (not served): the client side of its AIDL service and its request/response models.
package com.dorbebex.valtetra.ipcserver.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The IPC service's commands; its answer comes through the given RemoteCallResultCallBack binder. */
public interface ISDKServiceInterface extends IInterface {
    String DESCRIPTOR = "com.dorbebex.valtetra.ipcserver.aidl.ISDKServiceInterface";
    int TRANSACTION_CALL_REMOTE = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_CALL_REMOTE_WITH_BUNDLE = IBinder.FIRST_CALL_TRANSACTION + 1;

    void callRemote(String cmdCode, String params, boolean isZip, IBinder callback, int sdkVersion) throws RemoteException;

    void callRemoteWithBundle(String cmdCode, Bundle params, boolean isZip, IBinder callback, int sdkVersion) throws RemoteException;

    final class Stub {
        private Stub() {
        }

        public static ISDKServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ISDKServiceInterface) {
                return (ISDKServiceInterface) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy implements ISDKServiceInterface {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void callRemote(String cmdCode, String params, boolean isZip, IBinder callback, int sdkVersion) throws RemoteException {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                in.writeInterfaceToken(DESCRIPTOR);
                in.writeString(cmdCode);
                in.writeString(params);
                in.writeInt(isZip ? 1 : 0);
                in.writeStrongBinder(callback);
                in.writeInt(sdkVersion);
                remote.transact(TRANSACTION_CALL_REMOTE, in, out, 0);
                out.readException();
            } finally {
                out.recycle();
                in.recycle();
            }
        }

        @Override
        public void callRemoteWithBundle(String cmdCode, Bundle params, boolean isZip, IBinder callback, int sdkVersion) throws RemoteException {
            Parcel in = Parcel.obtain();
            Parcel out = Parcel.obtain();
            try {
                in.writeInterfaceToken(DESCRIPTOR);
                in.writeString(cmdCode);
                in.writeInt(1);
                params.writeToParcel(in, 0);
                in.writeInt(isZip ? 1 : 0);
                in.writeStrongBinder(callback);
                in.writeInt(sdkVersion);
                remote.transact(TRANSACTION_CALL_REMOTE_WITH_BUNDLE, in, out, 0);
                out.readException();
            } finally {
                out.recycle();
                in.recycle();
            }
        }
    }
}
