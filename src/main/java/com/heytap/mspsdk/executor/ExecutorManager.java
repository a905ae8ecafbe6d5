/*
 * Lazily builds one shared thread pool whose workers come from MspThreadFactory; callers get it
 * through getInstance and submit work to the executor field.
 */
package com.heytap.mspsdk.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */

public final class ExecutorManager {
    /**
     * Twice the processor count seen when the class loads, so 8 cores give 16 core threads.
     */
    public static final int corePoolSize = Runtime.getRuntime().availableProcessors() * 2; // 核心线程数目
    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS; // 空闲线程的最大存活时间单位
    public ThreadPoolExecutor executor; // 线程池
    public static final LinkedBlockingQueue workQueue = new LinkedBlockingQueue(); // 线程任务工作队列
    public static ExecutorManager instance; // 单例模式

    /**
     * Being synchronized makes the null check and the construction one atomic step, so concurrent
     * first calls still build only one pool.
     */
    public static synchronized ExecutorManager getInstance() {
        if (instance == null) {
            ExecutorManager manager = new ExecutorManager();
            // Because workQueue is unbounded, tasks queue once corePoolSize threads exist, so the
            // pool does not grow toward Integer.MAX_VALUE and the 60-second keep-alive only
            // affects threads above the core size.
            manager.executor = new ThreadPoolExecutor(
                    corePoolSize,
                    Integer.MAX_VALUE,
                    60L,keepAliveUnit,
                    workQueue,
                    new MspThreadFactory());
            instance = manager;
        }
        return instance;
    }
}
