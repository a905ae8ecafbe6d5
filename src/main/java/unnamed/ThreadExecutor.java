/*
 * Executor whose mode picks where a task runs: mode 0 posts it to the handler from
 * BitmapSizes.getUiHandler, mode 1 runs it at once on the calling thread, and any other mode posts
 * it to a new main-looper Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int mode;

    public ThreadExecutor(int i) {
        this.mode = i;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0: {
                BitmapSizes.getUiHandler().post(command);
                break;
            }
            case 1: {
                command.run();
                break;
            }
            default: {
                new Handler(Looper.getMainLooper()).post(command);
                break;
            }
        }
    }
}
