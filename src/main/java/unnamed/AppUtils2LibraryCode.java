package unnamed;

import android.os.Build;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * Members moved out of AppUtils2: the close (shutdown and wait) and apply helpers compiled for the
 * Pangle ad SDK's own minified executor and value types, which no published artifact exposes;
 * nothing in the app calls these overloads. Left out of the build.
 */
final class AppUtils2LibraryCode {
    // Shuts the executor down and waits until it has terminated; an interrupt forces shutdownNow
    // and is restored on the current thread afterwards.
    public static void shutdownAndAwait(com.lorradex.ie.jg executorService) {
        // The common pool is skipped when SDK_INT is above 23. Shutdown has no effect on it and it
        // never terminates, so the wait loop below would never end.
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            // An executor that has already terminated is left alone, and shutdown is not called
            // again.
            boolean terminated = executorService.isTerminated();
            if (!terminated) {
                executorService.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // The one-day timeout only bounds a single wait. The loop repeats until
                        // termination, so the total wait has no limit.
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt escalates to shutdownNow; later interrupts are
                        // absorbed and the wait continues.
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // Catching InterruptedException cleared the flag, so it is set again for the
                    // caller once termination is reached.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Same shutdown-and-wait sequence as the overload above, for this parameter type.
     */
    public static void shutdownAndAwait(com.lorradex.sf.jg executorService) {
        if (Build.VERSION.SDK_INT <= 23 || executorService != ForkJoinPool.commonPool()) {
            boolean terminated = executorService.isTerminated();
            if (!terminated) {
                executorService.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void applyFunction(Function function, com.lorradex.gf.jg value) {
        function.apply(value);
    }
}
