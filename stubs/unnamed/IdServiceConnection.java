// Stand-in for the client of a phone maker's device-id service (OPPO/heytap open id and the like, bundled
// in the ads' id SDK; the service is part of those phones, not of this machine): it keeps the binding state
// the app's id messages use; with no such service bound there is no id to query.
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class IdServiceConnection {
    /** Waiters for a queried id are woken on it. */
    public final Object lock = new Object();
    /** 0: OPPO's id store; other values: the shared store. */
    public final int providerType;
    public String name = "";
    public Context context;
    public ServiceConnection connection;
    /** The bound id service; null while none is bound. */
    public IInterface service;
    public final IBinder.DeathRecipient deathRecipient = new BinderDeathHandler(this);
    public Handler handler;

    public IdServiceConnection(int providerType) {
        this.providerType = providerType;
    }

    /** The id of a type (open, vendor or app id) from the bound service. */
    public String queryId(String idType) throws RemoteException {
        if (service == null) {
            throw new RemoteException("no id service bound");
        }
        return null;
    }
}
