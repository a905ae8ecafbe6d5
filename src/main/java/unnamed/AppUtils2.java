/*
 * Reads optional settings out of a raw map with fixed fallbacks, and shuts executors down while
 * blocking until they finish. The map getters use getOrDefault, so the fallback is returned only
 * when the key is absent; a key stored with a null value yields null. The three shutdown methods
 * share one loop: call shutdown, then wait in one-day slices until terminated, calling shutdownNow
 * on the first interrupt and restoring the interrupt flag at the end.
 */
package unnamed;

import android.os.Build;
import android.util.SparseArray;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.net.ssl.SNIHostName;

public abstract class AppUtils2 {
    public static Object getMuteState(Map map) {
        return map.getOrDefault("linked_custom_mute_state", "n");
    }

    public static Object getVideoInfo(Map map) {
        return map.getOrDefault("video_info", null);
    }

    /**
     * Falls back to the caller's defaultValue when the key is absent.
     */
    public static Object getLinkedVideoMode(String defaultValue, Map map) {
        return map.getOrDefault("linked_custom_linked_video_mode", defaultValue);
    }

    public static Object getReturnAdDirect(Map map) {
        return map.getOrDefault("linked_custom_return_ad_direct", "false");
    }

    public static SNIHostName newSniHostName(String hostname) {
        return new SNIHostName(hostname);
    }

    public static void noOp() {}

    /**
     * Shuts the executor down and waits until it has terminated; an interrupt forces shutdownNow
     * and is restored on the current thread afterwards.
     */
    public static void shutdownAndAwait(com.hihonor.adsdk.common.d.i executor) {
        // Runs only when the SDK level is M or lower, or when the executor is not the common
        // ForkJoinPool; on later levels a common-pool argument returns at once without being shut
        // down.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || executor != ForkJoinPool.commonPool()) {
            boolean terminated = executor.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;
                // Loops until awaitTermination reports true; each wait is capped at one day, so a
                // pool that never ends keeps the caller blocked.
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // Only the first interrupt forces shutdownNow; later interrupts are
                        // swallowed and the wait continues.
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // Re-asserts the interrupt that was caught so callers up the stack can still see
                // it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static void shutdownPoolAndAwait(ExecutorService exec) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || exec != ForkJoinPool.commonPool()) {
            // The cast throws ClassCastException for any ExecutorService that is not a
            // ThreadPoolExecutor, before shutdown is attempted.
            ThreadPoolExecutor executorService = (ThreadPoolExecutor) exec;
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

    /**
     * Passes the sparse array to the function and discards its return value.
     */
    public static void applyFunction(Function function, SparseArray sparseArray) {
        function.apply(sparseArray);
    }

    /**
     * Falls back to defaultValue when no show id is stored.
     */
    public static Object getShowId(String defaultValue, Map map) {
        return map.getOrDefault("linked_custom_show_id", defaultValue);
    }

    public static Object getVideoProgress(Map map) {
        return map.getOrDefault("linked_custom_video_progress", null);
    }

    /**
     * Same steps as the other two overloads, working through the ExecutorService interface with no
     * cast.
     */
    public static void shutdownAndAwait(ExecutorService executorService) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || executorService != ForkJoinPool.commonPool()) {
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
}
