package unnamed;

import android.os.Handler;

/**
 * Dispatcher bound to one Handler (MainHandlerFactory builds it on the main looper): its tasks are
 * posted to that handler, and CancelRemover takes a pending one off it again. invokeImmediately
 * says whether a caller already on the handler's looper may run a task directly.
 */
public final class MainHandlerDispatcher {
    public final Handler handler;
    public final boolean invokeImmediately;

    public MainHandlerDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }
}
