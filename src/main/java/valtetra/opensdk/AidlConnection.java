/*
 * Receives binding callbacks for AidlClientManager and updates its shared bindState, service and
 * pending queue. A connection stores the service, marks it bound and runs every queued command. A
 * disconnection resets and rebinds at once, and a dead binding resets without rebinding and keeps
 * the queue. A null binding fails the queue with 1013 and unbinds.
 */
package valtetra.opensdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.dorbebex.valtetra.ipcserver.aidl.ISDKServiceInterface;

public final class AidlConnection implements ServiceConnection {

    public final AidlClientManager manager;

    public AidlConnection(AidlClientManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        ServiceConnection.super.onBindingDied(componentName);
        Log.e("AIDLClientManager", "serviceConnection,onBindingDied");
        AidlClientManager aidlClientManager = this.manager;
        aidlClientManager.handler.removeCallbacks(aidlClientManager.timeoutTask);
        aidlClientManager.service = null;
        aidlClientManager.bindState = 2;
    }

    @Override
    public final void onNullBinding(ComponentName componentName) {
        ServiceConnection.super.onNullBinding(componentName);
        Log.e("AIDLClientManager", "serviceConnection,onNullBinding");
        AidlClientManager aidlClientManager = this.manager;
        aidlClientManager.clearAndResetState(6);
        // clearAndResetState has just set bindState to 2, so with a non-null host this call only
        // repeats the reset and never reaches Context.unbindService.
        aidlClientManager.unbindService();
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.i("AIDLClientManager", "serviceConnection,onServiceConnected isMain:" + (Looper.getMainLooper() == Looper.myLooper()));
        AidlClientManager aidlClientManager = this.manager;
        aidlClientManager.handler.removeCallbacks(aidlClientManager.timeoutTask);
        aidlClientManager.service = ISDKServiceInterface.Stub.asInterface(iBinder);
        // bindState is 1 before the queue drains, so commands arriving concurrently with a live
        // service run directly instead of being queued.
        aidlClientManager.bindState = 1;
        // Runs every queued command against the freshly bound service
        aidlClientManager.pendingCommands.removeIf(new CommandPredicate(this));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Log.i("AIDLClientManager", "serviceConnection,onServiceDisconnected");
        AidlClientManager aidlClientManager = this.manager;
        aidlClientManager.handler.removeCallbacks(aidlClientManager.timeoutTask);
        aidlClientManager.service = null;
        aidlClientManager.bindState = 2;
        aidlClientManager.bindService();
    }
}
