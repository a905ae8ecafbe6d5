/*
 * Delivers an uncaught coroutine exception to each handler in a list built once at class load,
 * then to the current thread's uncaught-exception handler. Before that final delivery, the
 * coroutine context is attached as a suppressed diagnostic.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class CoroutineExceptionHelper {
    public static final List handlers;

    static {
        Iterator it;
        // A failure while creating the handler iterator is rethrown as ServiceConfigurationError,
        // so class initialization fails with the original as its cause.
        try {
            it = Arrays.asList(new SafeExceptionHandler[]{new SafeExceptionHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        TypedIterableAdapter typedIterableAdapter = new TypedIterableAdapter(it, 3);
        // constrainOnce allows a single pass over the sequence, and toList materializes it into
        // the list that every call then reuses.
        handlers = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.constrainOnce(typedIterableAdapter));
    }

    public static final void handleException(CoroutineContext context, Throwable th) {
        for (SafeExceptionHandler safeExceptionHandler : (List<SafeExceptionHandler>) handlers) {
            try {
                safeExceptionHandler.handleException(th);
            } catch (Throwable th2) {
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                // A handler that rethrows the same exception is reported unchanged; a different
                // one is wrapped, with the original attached through addSuppressed.
                if (th != th2) {
                    RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    AppAdManagerHolder.addSuppressed(runtimeException, th);
                    th2 = runtimeException;
                }
                uncaughtExceptionHandler.uncaughtException(currentThread, th2);
            }
        }
        Thread currentThread2 = Thread.currentThread();
        try {
            // A failure while attaching the context diagnostic is ignored, so the original
            // exception still reaches the thread handler below.
            AppAdManagerHolder.addSuppressed(th, new CoroutineContextDiagnostic(context));
        } catch (Throwable unused) {
        }
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, th);
    }
}
