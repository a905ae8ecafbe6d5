/*
 * Schedules runnables on an Android Handler and tags each message with this worker, so dispose can
 * drop every pending one at once. The volatile disposed flag is read both before and after
 * posting.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends TimedWorker {

    public final Handler handler;

    public volatile boolean disposed;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }

    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {

        if (unit == null) {
            // A null unit is reported through ErrorReporter and yields null instead of a
            // disposable.
            ErrorReporter.nullPointer("unit == null");
            return null;
        }

        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }

        DeferredRunnable scheduled = new DeferredRunnable(0, handler, run);
        Message message = Message.obtain(handler, scheduled);
        // The worker itself is the token that removeCallbacksAndMessages matches in dispose.
        message.obj = this;

        // The delay is converted to milliseconds, so sub-millisecond parts are truncated; for
        // example, 1500 microseconds becomes 1 ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Re-check disposed state for removing in case we were racing a call to dispose().
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return EmptyDisposable.INSTANCE;
        }

        return scheduled;
    }

    @Override
    public void dispose() {
        disposed = true;
        // Removes only messages whose obj is this worker and leaves other work on the same handler
        // alone.
        handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
