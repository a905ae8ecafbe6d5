// Stand-in for the valtetra IPC SDK's missing pieces (not served): the client side of its AIDL service and its request/response models.
package com.dorbebex.valtetra.ipcbase.ipc.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The SDK's shared pool for binding and sending commands. */
public final class BaseThreadPoolExecutor {
    private static final ExecutorService INSTANCE =
            new ThreadPoolExecutor(0, 4, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    private BaseThreadPoolExecutor() {
    }

    public static ExecutorService getInstance() {
        return INSTANCE;
    }
}
