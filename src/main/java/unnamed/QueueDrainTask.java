/*
 * Worker that waits up to one second for an item on its queue and then, holding the instance lock,
 * polls once more without waiting. handleMessage declines every message by returning false, and
 * EXECUTOR is a cached thread pool shared by all instances.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class QueueDrainTask implements Runnable, Handler.Callback {
    public final LinkedBlockingQueue queue;
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    @Override
    public final boolean handleMessage(Message msg) {
        return false;
    }

    public QueueDrainTask() {
        this.queue = new LinkedBlockingQueue();
    }

    @Override
    public final void run() {
        try {
            Object item = this.queue.poll(1L, TimeUnit.SECONDS);
            if (item != null) {
                throw new ClassCastException();
            }

            synchronized (this) {
                item = this.queue.poll();
                if (item != null) {
                    throw new ClassCastException();
                }
            }
        } catch (InterruptedException exception) {
            // An interrupt during the timed wait is logged with the thread's name and ends run,
            // while any other throwable is rethrown to the caller.
            Log.w("greenDAO", Thread.currentThread().getName() + " was interruppted", exception);
        } catch (Throwable throwable) {
            throw throwable;
        }
    }
}
