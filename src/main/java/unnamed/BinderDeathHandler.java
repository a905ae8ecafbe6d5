/*
 * When the remote service process dies, detaches the registered death recipient and clears the
 * connection's service reference, so later calls see no service.
 */
package unnamed;

import android.os.IBinder;
import android.util.Log;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final IdServiceConnection holder;

    public BinderDeathHandler(IdServiceConnection idServiceConnection) {
        this.holder = idServiceConnection;
    }

    @Override
    public final void binderDied() {
        Log.e("IDHelper", "1029");
        IdServiceConnection idServiceConnection = this.holder;
        // The null check makes a repeated death notice do nothing.
        if (idServiceConnection.service != null) {
            idServiceConnection.service.asBinder().unlinkToDeath(idServiceConnection.deathRecipient, 0);
            idServiceConnection.service = null;
        }
    }
}
