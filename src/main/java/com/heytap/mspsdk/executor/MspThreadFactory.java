/*
 * Supplies pool threads that all share one fixed name and are non-daemon, so the JVM does not exit
 * while they are alive.
 */
package com.heytap.mspsdk.executor;

import java.util.concurrent.ThreadFactory;

/**
 * 自定义线程工厂
 */

public final class MspThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "MSP-ThreadPool");
        thread.setDaemon(false);
        return thread;
    }
}
