/*
 * Acts as the client side of a Binder interface. queryService writes the RemoteServiceStub
 * descriptor token and three strings, sends transaction 1 to remote, and returns the reply string.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService {
    /**
     * remote must be set before queryService, or transact throws NullPointerException.
     */
    public IBinder remote;

    public final String queryService(String str, String str2, String str3) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(RemoteServiceStub.DESCRIPTOR);
            obtain.writeString(str);
            obtain.writeString(str2);
            obtain.writeString(str3);
            this.remote.transact(1, obtain, obtain2, 0);
            // readException rethrows any exception that the remote side wrote into the reply,
            // before the string is read.
            obtain2.readException();
            return obtain2.readString();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
