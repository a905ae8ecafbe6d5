/*
 * Static lookups that read settings from a map with fallbacks, plus three shutdown helpers with
 * identical logic for a plain ExecutorService and two Guava forwarding wrappers. A lookup returns
 * the map's value whenever the key is present, even a null value, because getOrDefault falls back
 * only on a missing key. Each helper calls shutdown once and waits in one-day slices until
 * termination. The first interrupt escalates to shutdownNow, and the interrupt flag is restored
 * after waiting ends.
 */
package unnamed;

import android.os.Build;

import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.common.util.concurrent.ForwardingListeningExecutorService;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 *客户端配置
 */
public abstract class ExecutorConfig {
    /**
     * 获取默认WebSocket的baseUrl
     *
     * @return WebSocket的baseUrl
     */
    public static Object getWebSocketBaseUrl(String baseUrl, Map nextValue) {
        // The caller's baseUrl is the fallback, so a null baseUrl yields null when the key is
        // absent.
        return nextValue.getOrDefault("DASHSCOPE_WEBSOCKET_BASE_URL", baseUrl);
    }

    /**
     * 获取每个路由的最大连接数
     *
     * @return the stored value, or "20"
     */
    public static Object getMaxConnectionsPerRoute(Map nextValue) {
        // Values come back as Object, so a caller wanting a number must parse the result; the
        // default here is the string "20", not an int.
        return nextValue.getOrDefault("MAX_CONNECTIONS_PER_ROUTE_HTTP", "20");
    }

    /**
     * 获取默认HTTP的baseUrl
     *
     * @return HTTP的baseUrl
     */
    public static Object getHttpBaseUrl(String baseUrl, Map nextValue) {
        return nextValue.getOrDefault("DASHSCOPE_HTTP_BASE_URL", baseUrl);
    }


    /**
     * 获取连接池保持的最大连接数
     *
     * @return 最大连接数
     */
    public static Object getMaxConnections(Map nextValue) {
        // Same pattern; an absent key yields the string "100".
        return nextValue.getOrDefault("MAX_CONNECTIONS_HTTP", "100");
    }

    /**
     * 获取API地域
     *
     * @return API地域
     */
    public static Object getApiRegion(Map nextValue) {
        return nextValue.getOrDefault("DASHSCOPE_API_REGION", "cn-beijing");
    }


    public static void shutdownAndAwaitForwarding(ForwardingExecutorService synchronizedExecutor) {
        // The common ForkJoinPool is left untouched above API 23, because it never reports
        // terminated and the wait loop below could not end. The (Object) cast makes this an
        // identity comparison.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) synchronizedExecutor == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = synchronizedExecutor.isTerminated();
        if (!isTerminated) {
            synchronizedExecutor.shutdown();
            boolean interrupted = false;
            while (true) {
                try {
                    // The flag is checked at the top of each pass, so the loop exits only once
                    // awaitTermination returns true; a one-day timeout simply starts another wait.
                    if (isTerminated) {
                        break;
                    }
                    isTerminated = synchronizedExecutor.awaitTermination(1L, TimeUnit.DAYS);

                } catch (InterruptedException e) {
                    if (!interrupted) {
                        synchronizedExecutor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // The caught InterruptedException cleared the thread's interrupt status, so it is set
            // again for callers up the stack.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same shutdown-and-wait steps as above, for a ForwardingListeningExecutorService.
     */
    public static void shutdownAndAwaitListening(ForwardingListeningExecutorService synchronizedExecutor) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && (Object) synchronizedExecutor == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = synchronizedExecutor.isTerminated();
        if (!isTerminated) {
            synchronizedExecutor.shutdown();
            boolean interrupted = false;
            while (true) {
                try {
                    if (isTerminated) {
                        break;
                    }
                    isTerminated = synchronizedExecutor.awaitTermination(1L, TimeUnit.DAYS);

                } catch (InterruptedException e) {
                    if (!interrupted) {
                        synchronizedExecutor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same steps for a plain ExecutorService; here the commonPool check compares without a cast.
     */
    public static void shutdownAndAwait(ExecutorService executorService) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executorService == ForkJoinPool.commonPool()) {
            return;
        }
        boolean isTerminated = executorService.isTerminated();
        if (!isTerminated) {
            executorService.shutdown();
            boolean interrupted = false;
            while (true) {
                try {
                    if (isTerminated) {
                        break;
                    }
                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);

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
