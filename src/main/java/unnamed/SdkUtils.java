/*
 * Static helpers for three concerns: completing CompletableFutures with a value or an exception,
 * reading DashScope configuration from an environment-style map with string defaults, and shutting
 * down an executor while blocking until it terminates. Each helper is independent and keeps no
 * state.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

import com.google.common.util.concurrent.AbstractListeningExecutorService;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class SdkUtils {
    /**
     * complete only succeeds if the future is not yet done; the boolean result is discarded, so a
     * second call silently does nothing.
     */
    public static void completeFuture(CompletableFuture future, Object result) {
        future.complete(result);
    }

    public static void completeFutureWithResponse(CompletableFuture future, Response response) {
        future.complete(response);
    }

    /**
     * getOrDefault returns the default only for absent keys; a key mapped to null yields null.
     */
    public static Object getApiVersion(Map env) {
        return env.getOrDefault("DASHSCOPE_API_VERSION", "v1");
    }

    /**
     * Timeout values come back as strings, such as "10000" and "30000" by default, so callers must
     * parse them.
     */
    public static Object getConnectTimeout(Map env) {
        return env.getOrDefault("HTTP_CONNECT_TIMEOUT", "10000");
    }

    public static Object getConnectionRequestTimeout(Map env) {
        return env.getOrDefault("HTTP_CONNECTION_REQUEST_TIMEOUT", "30000");
    }

    public static Object getNetworkLoggingLevel(Map env) {
        return env.getOrDefault("DASHSCOPE_NETWORK_LOGGING_LEVEL", "NONE");
    }

    public static Object getSdkLoggingLevel(Map env) {
        return env.getOrDefault("DASHSCOPE_SDK_LOGGING_LEVEL", "WARN");
    }

    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    // Shuts the executor down and waits for it; an interrupt forces shutdownNow and is restored afterwards.
    public static void shutdownExecutor(AbstractListeningExecutorService executorService) {
        // The shared ForkJoinPool.commonPool is skipped above API M, since shutdown does not stop
        // the common pool and waiting for it would not end.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || (Object) executorService != ForkJoinPool.commonPool()) {
            boolean terminated = executorService.isTerminated();
            if (!terminated) {
                executorService.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // Waits in one-day slices until termination, so this call can block
                        // indefinitely.
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException unused) {
                        if (!interrupted) {
                            // shutdownNow runs on the first interrupt only; later interrupts just
                            // continue the wait.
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
     * This is also ignored if the future is already complete.
     */
    public static void failFuture(CompletableFuture future, Throwable th) {
        future.completeExceptionally(th);
    }

    public static void failFutureWithHttp(CompletableFuture future, HttpException httpException) {
        future.completeExceptionally(httpException);
    }
}
