/*
 * Server-side Binder base for the IActivityResult interface: a subclass implements
 * onActivityCancel, and onTransact unpacks incoming calls into it. asInterface returns the local
 * object when the binder sits in the same process and implements the interface; otherwise it wraps
 * the binder in an ActivityResultProxy. setDefaultImpl can store one default implementation on
 * ActivityResultProxy, and getDefaultImpl reads it back.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.huawei.appmarket.service.externalservice.activityresult.IActivityResult;

public abstract class ActivityResultStub extends Binder implements IActivityResult {
    static final int TRANSACTION_onActivityCancel = 1;

    public static IActivityResult asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface i = obj.queryLocalInterface("com.huawei.appmarket.service.externalservice.activityresult.IActivityResult");
        if (i == null || !(i instanceof IActivityResult)) {
            ActivityResultProxy proxy = new ActivityResultProxy();
            proxy.remote = obj;
            return proxy;
        }
        return (IActivityResult) i;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case TRANSACTION_onActivityCancel:
                // enforceInterface checks that the caller wrote this same descriptor first; only
                // after that is the single int argument read and passed on.
                data.enforceInterface("com.huawei.appmarket.service.externalservice.activityresult.IActivityResult");
                onActivityCancel(data.readInt());
                reply.writeNoException();
                return true;
            // This code is answered with the descriptor string alone, without reading or checking
            // an interface token.
            case 1598968902:
                reply.writeString("com.huawei.appmarket.service.externalservice.activityresult.IActivityResult");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    public static boolean setDefaultImpl(IActivityResult impl) {
        // A second call takes this branch even when impl is null, so this method never replaces an
        // existing value; if throwIllegalState returns, the result is false.
        if (ActivityResultProxy.defaultImpl != null) {
            ThrowHelper3.throwIllegalState("setDefaultImpl() called twice");
            return false;
        }

        // A null impl leaves the slot empty and returns false.
        if (impl != null) {
            ActivityResultProxy.defaultImpl = impl;
            return true;
        }

        return false;
    }

    public static IActivityResult getDefaultImpl() {
        return ActivityResultProxy.defaultImpl;
    }
}
