/*
 * Reacts to the death of a bound service's binder. It removes the connection record stored under
 * the registry's key from the manager's map, then clears binder and service on the client of each
 * non-null listener, so those clients stop pointing at the dead service.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {

    public final BinderConnection registry;
    public final ComponentName componentName;

    public ServiceDeathRecipient(BinderConnection registry, ComponentName componentName) {
        this.registry = registry;
        this.componentName = componentName;
    }

    @Override
    public void binderDied() {
        ConnectionRecord clr = (ConnectionRecord) registry.manager.connections.remove(registry.connectionKey);
        // If no record is stored under the key, there is nothing to clear.
        if (clr == null) return;

        // The listener list is treated as a CopyOnWriteArrayList, so this loop walks a snapshot
        // even if the list changes meanwhile.
        for (ListenerState listener : (CopyOnWriteArrayList<ListenerState>) clr.listeners) {
            if (listener != null) {
                Objects.toString(componentName);
                // the service is gone, drop the client's references to it
                ServiceClient client = listener.client;
                client.binder = null;
                client.service = null;
            }
        }
    }
}
