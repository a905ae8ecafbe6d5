/*
 * Registers a bound service under a key once the bind succeeds, and removes it again when the
 * service disconnects. When the service connects, it links a death recipient to the binder and
 * builds a ConnectionRecord holding the binder and a listener list seeded with this connection's
 * listener. It stores that record in the shared manager.entries map under connectionKey. The latch
 * is counted down on connect or null binding so a waiting caller can continue. On disconnect the
 * record is removed and each listener's state handles are cleared.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public final class BinderConnection implements ServiceConnection {
    public final EntryRegistry manager;
    public final String connectionKey;
    public final ConnectionListener listener;
    /**
     * Counted down once per bind outcome, connected or null binding; a disconnect does not touch
     * it, so a thread awaiting it learns only that binding finished.
     */
    public final CountDownLatch latch;

    public BinderConnection(EntryRegistry manager_arg, String key_arg, ConnectionListener listener_arg, CountDownLatch latch_arg) {
        manager = manager_arg;
        connectionKey = key_arg;
        listener = listener_arg;
        latch = latch_arg;
    }

    @Override
    public void onServiceConnected(ComponentName name_arg, IBinder binder_arg) {
        // A RemoteException from linkToDeath is swallowed, so the record is still stored and the
        // latch still released even if death notification could not be registered.
        try {
            ServiceDeathRecipient deathRecipient_t = new ServiceDeathRecipient(this, name_arg);
            binder_arg.linkToDeath(deathRecipient_t, 0);
        } catch (RemoteException ignored_t) {

        }

        ConnectionRecord record_t = new ConnectionRecord();
        record_t.binder = binder_arg;
        CopyOnWriteArrayList<ConnectionListener> listeners_t = new CopyOnWriteArrayList<>();
        record_t.listeners = listeners_t;
        listeners_t.add(listener);

        // put replaces any earlier record under the same key, so only the newest binder for a key
        // is kept.
        Object existing_t = manager.entries.put(connectionKey, record_t);
        if (existing_t != null) {
            for (ConnectionListener listener_t : listeners_t) {
                if (listener_t != null) {
                    Objects.toString(name_arg);
                }
            }
        }

        // Counting down after the put means a thread released by await already sees the record in
        // manager.entries.
        latch.countDown();
    }

    @Override
    public void onNullBinding(ComponentName name_arg) {
        Objects.toString(name_arg);
        latch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name_arg) {
        // Removing by key returns null if nothing was stored, which skips the listener loop
        // entirely.
        ConnectionRecord removed_t = (ConnectionRecord) manager.entries.remove(connectionKey);
        if (removed_t != null) {
            for (ConnectionListener listener_t : (CopyOnWriteArrayList<ConnectionListener>) removed_t.listeners) {
                if (listener_t != null) {
                    Objects.toString(name_arg);
                    ListenerState state_t = listener_t.state;
                    // Nulling both handles keeps listeners from holding references to the
                    // disconnected service.
                    state_t.connectionHandle = null;
                    state_t.serviceHandle = null;
                }
            }
        }
    }
}
