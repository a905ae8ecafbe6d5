/*
 * Turns an asynchronous service bind into a blocking call. onServiceConnected puts the delivered
 * binder in a queue, and takeBinder waits up to five seconds to take it from there. Both mode
 * branches behave the same in every method. A second takeBinder call reaches the illegal-state
 * helper, and disconnection is ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class ServiceBinderConnection implements ServiceConnection {
    public final int mode;
    /**
     * Set by the first takeBinder call, not by the connection; it blocks a second take.
     */
    public boolean connected;
    /**
     * The queue is unbounded, so put does not wait, and each connection adds another binder.
     */
    public final LinkedBlockingQueue binderQueue;

    public ServiceBinderConnection(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.connected = false;
                this.binderQueue = new LinkedBlockingQueue();
                return;
            default:
                this.connected = false;
                this.binderQueue = new LinkedBlockingQueue();
                return;
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        switch (this.mode) {
            case 0:
                try {
                    this.binderQueue.put(binder);
                } catch (InterruptedException e) {
                }
                return;
            default:
                try {
                    this.binderQueue.put(binder);
                } catch (InterruptedException e) {
                }
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    private final void handleConnected(ComponentName componentName) {
    }

    private final void handleDisconnected(ComponentName componentName) {
    }

    // Waits up to five seconds for the bound service; may only be taken once.
    public final IBinder takeBinder() throws InterruptedException {
        switch (this.mode) {
            case 0:
                IBinder binder = null;
                if (!this.connected) {
                    this.connected = true;
                    // Returns null when no binder arrives within five seconds; connected stays
                    // true, so a retry is refused.
                    binder = (IBinder) this.binderQueue.poll(5L, TimeUnit.SECONDS);
                } else {
                    ThrowHelper.throwIllegalState();
                }
                return binder;
            default:
                IBinder polledBinder = null;
                if (!this.connected) {
                    this.connected = true;
                    polledBinder = (IBinder) this.binderQueue.poll(5L, TimeUnit.SECONDS);
                } else {
                    ThrowHelper.throwIllegalState();
                }
                return polledBinder;
        }
    }
}
