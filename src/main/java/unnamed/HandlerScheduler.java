/*
 * Scheduler that runs work on an Android Handler. Workers are HandlerWorker instances on the same
 * handler. Direct tasks are wrapped in a DeferredRunnable, posted as a delayed message, and that
 * wrapper is returned as the Disposable.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public TimedWorker createWorker() {
        return new HandlerWorker(handler);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (unit != null) {
            DeferredRunnable scheduled = new DeferredRunnable(0, handler, run);
            // The delay is converted to milliseconds, and Message.obtain with a Runnable makes the
            // handler run it as the message's callback.
            handler.sendMessageDelayed(Message.obtain(handler, scheduled), unit.toMillis(delay));
            return scheduled;
        }
        ThrowHelper2.throwNullPointer("unit == null");

        return null;
    }
}
