// Part of the audio-editor SDK's dubbing engine that the bundled part lacks (not served): the thread
// pool its requests, decoders and controller loop run on.
package com.huawei.hms.audioeditor.sdk.synthesis;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static TaskExecutor instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskExecutor() {
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null || instance.executor.isShutdown()) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void shutdown() {
        executor.shutdown();
    }
}
