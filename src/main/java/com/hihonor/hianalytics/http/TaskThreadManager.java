/*
 * Sends tasks to the main thread, to three single-thread pools (Data, Net, Daemon), or to an
 * optional custom executor. The choice depends on the type name and the delay. All post methods go
 * through addTask. A delayed task is wrapped, remembered in delayTasks under its own key, and
 * posted to the main-thread Handler, so cancelTask can later find it and remove it. Pools, the
 * handler and the map are created lazily with a check-then-lock pattern. Null tasks and submission
 * failures are logged, never thrown.
 */
package com.hihonor.hianalytics.http;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.hianalytics.threads.Function1;
import com.hihonor.hianalytics.threads.SafeTask;
import com.hihonor.hianalytics.threads.TaskRunnable;
import com.hihonor.hianalytics.util.SystemUtils;
import com.hihonor.hianalytics.util.TimeUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ActionDispatcher6;
import unnamed.DeferredTask;
import unnamed.DispatchRunnable7;
import unnamed.CommonUtils3;
import unnamed.MiscHelpers;
import unnamed.LogBuilder;
import unnamed.MiscUtils;
import unnamed.NullTaskMessage;
import unnamed.RemoveDelayMessage;
import unnamed.RemoveNullTaskMessage;
import unnamed.TaskDispatcher2;

/**
 * 线程管理类
 */
public class TaskThreadManager {
    private static final String TAG = "TaskThreadManager";

    /**
     * Data, Net and Daemon pools are each built on first use by their getter. The Daemon pool is
     * never built while the SDK is disabled.
     */
    private ThreadPoolExecutor dataExecutor;

    private ThreadPoolExecutor netExecutor;

    private ThreadPoolExecutor daemonExecutor;

    private Handler mainHandler = null;

    /**
     * Maps each pending delayed task to the wrapper posted on the main handler. The wrapper is the
     * same object later passed to removeCallbacks.
     */
    private ConcurrentHashMap<TaskRunnable, Runnable> delayTasks;

    private Executor customExecutor = null;

    public TaskThreadManager() {
        // Construction starts a separate named thread right away, so the caller never waits for
        // that work.
        Thread initThread = new Thread(new TaskDispatcher2(this, 16));
        initThread.setName("HaSDK-init");
        initThread.start();
    }

    /**
     * 初始化线程池
     *
     * @param instance 实例对象
     */
    public static void runInitPools(TaskThreadManager instance) {
        instance.initPools();
    }

    /**
     * 移除延迟任务记录，并将任务立即提交到指定类型的线程
     *
     * @param managerObj 实例对象
     * @param task 任务
     * @param toType 线程类型
     * @param fromType 原始来源
     */
    public static void runRescheduleTask(
        TaskThreadManager managerObj, TaskRunnable task, String toType, String fromType) {
        managerObj.rescheduleTask(task, toType, fromType);
    }

    /**
     * 生成任务为空时的添加日志
     *
     * @param delay 延迟毫秒数
     * @param typeName 线程类型
     * @param source 来源
     * @return 日志信息
     */
    public static String addTaskNullMessage2(long delay, String typeName, String source) {
        return addTaskNullMessage(delay, typeName, source);
    }

    /**
     * 在主线程上直接执行任务
     *
     * @param task 任务
     */
    public void postMainDirect(TaskRunnable task) {
        addTask(task, 0, "Main", "mainDirect");
    }

    /**
     * 生成任务为空时的移除日志
     *
     * @param typeName 线程类型
     * @return 日志信息
     */
    public static String removeNullTaskMessage2(String typeName) {
        return removeNullTaskMessage(typeName);
    }

    /**
     * 在数据线程上执行任务
     *
     * @param task 任务
     */
    public void postDataDirect(TaskRunnable task) {
        addTask(task, 0, "Data", "dataDirect");
    }

    /**
     * 在主线程上延迟执行任务
     *
     * @param task 任务
     * @param delay 延迟毫秒数
     */
    public void postMainDelay(TaskRunnable task, long delay) {
        addTask(task, delay, "Main", MiscUtils.concatLong(delay, "mainDelay(", ")"));
    }

    /**
     * 生成添加任务失败时的日志
     *
     * @param typeName 线程类型
     * @param source 来源
     * @param task 任务
     * @param executor 执行器
     * @param throwable 异常
     * @return 日志信息
     */
    public static String addTaskFailMessage2(String typeName, String source, TaskRunnable task,
        Executor executor, Throwable throwable) {
        return addTaskFailMessage(typeName, source, task, executor, throwable);
    }

    /**
     * 生成延迟任务不存在时的移除日志
     *
     * @param typeName 线程类型
     * @param task 任务
     * @return 日志信息
     */
    public static String removeNoDelayTaskMessage2(String typeName, TaskRunnable task) {
        return removeNoDelayTaskMessage(typeName, task);
    }

    /**
     * 生成移除延迟任务时的日志
     *
     * @param typeName 线程类型
     * @param task 任务
     * @param runnable 延迟任务
     * @return 日志信息
     */
    public static String removeDelayTaskMessage2(String typeName, TaskRunnable task, Runnable runnable) {
        return removeDelayTaskMessage(typeName, task, runnable);
    }

    /**
     * 在后台线程上执行任务
     *
     * @param task 任务
     */
    public void postBackDirect(TaskRunnable task) {
        addTask(task, 0, "Daemon", "backDirect");
    }

    /**
     * 在后台线程上延迟执行任务
     *
     * @param task 任务
     * @param delay 延迟毫秒数
     */
    public void postBackDelay(TaskRunnable task, long delay) {
        addTask(task, delay, "Daemon", MiscUtils.concatLong(delay, "backDelay(", ")"));
    }

    /**
     * 取消后台延迟任务
     *
     * @param task 任务
     */
    public void cancelBackTask(TaskRunnable task) {
        cancelTask(task, "Daemon");
    }

    /**
     * 在网络线程上执行任务
     *
     * @param task 任务
     */
    public void postNetDirect(TaskRunnable task) {
        addTask(task, 0, "Net", "netDirect");
    }

    /**
     * A null executor is ignored, so an executor set earlier is kept.
     */
    public void setCustomExecutor(Executor executor) {
        if (executor != null) {
            this.customExecutor = executor;
        }
    }

    public Executor getCustomExecutor() {
        return this.customExecutor;
    }

    private void initPools() {
        // The process name is read before the timing starts, so its cost is not counted in the
        // logged spendTime.
        SystemUtils.getProcessName();
        long cost = TimeUtils.now();
        // Only the Data and Net pools are created here. The Daemon pool waits until a daemon task
        // first needs it.
        getDataExecutor();
        getNetExecutor();
        Logger2.debug(TAG, "init spendTime=" + TimeUtils.formatDuration(TimeUtils.now() - cost)
            + ",isUnlock=" + SystemUtils.isUnlock()
            + ",isDefault=" + SystemUtils.isDefault());
    }

    private Executor getAvailableCustomExecutor() {
        if (this.customExecutor == null) {
            return null;
        }
        // An ExecutorService that is shut down or terminated counts as unavailable, so daemon
        // tasks fall back to the built-in pools instead of failing.
        if (this.customExecutor instanceof ExecutorService) {
            ExecutorService customExecutor = (ExecutorService) this.customExecutor;
            return !customExecutor.isShutdown() && !customExecutor.isTerminated()
                ? customExecutor : null;
        }
        return this.customExecutor;
    }


    /**
     * A positive delay always goes through the main Handler, whatever the type. Otherwise "Main"
     * runs on the main thread, "Data" and "Net" use their pools, and any other name is treated as
     * a daemon task. Exceptions, including pool rejection, are caught and logged lazily.
     */
    private void addTask(TaskRunnable task, long delayMillis, String typeName, String source) {
        Function1 addTaskFailMessageHandler;
        if (task == null) {
            addTaskFailMessageHandler = new NullTaskMessage(delayMillis, typeName, source);
        } else {
            Executor activeExecutor = null;
            try {
                boolean isMainTask = "Main".equals(typeName);
                // Each slot holds a queue length (Data, Net, Daemon) only if it was measured for
                // this task. -1 means not measured and is logged as such.
                long[] queueSizes = new long[]{-1, -1, -1};
                // 日志级别：后台任务为 2，其余为 3
                int logLevel = 3;
                Executor selectedExecutor = null;

                // 选择执行器，延迟任务和主线程任务不使用执行器
                if (delayMillis <= 0) {
                    // The executor is chosen only for immediate tasks. Delayed tasks pick their
                    // target later, when they are rescheduled.
                    if ("Data".equals(typeName)) {
                        ThreadPoolExecutor dataPool = getDataExecutor();
                        queueSizes[0] = dataPool.getQueue().size();
                        selectedExecutor = dataPool;
                    } else if ("Net".equals(typeName)) {
                        ThreadPoolExecutor netPool = getNetExecutor();
                        queueSizes[1] = netPool.getQueue().size();
                        selectedExecutor = netPool;
                    } else if (!isMainTask) {
                        logLevel = 2;
                        // 自定义执行器部分
                        selectedExecutor = getAvailableCustomExecutor();

                        // 默认执行器分配逻辑
                        if (selectedExecutor == null) {
                            ThreadPoolExecutor daemonPool = getDaemonExecutor();
                            if (daemonPool != null) {
                                queueSizes[2] = daemonPool.getQueue().size();
                            }
                            selectedExecutor = daemonPool;
                        }
                        // When there is no usable custom executor and no Daemon pool (SDK
                        // disabled), the task goes to whichever of Data or Net has the shorter
                        // queue. A tie goes to Data. For example, Data 3 and Net 1 picks Net.
                        if (selectedExecutor == null) {
                            ThreadPoolExecutor dataPool = getDataExecutor();
                            ThreadPoolExecutor netPool = getNetExecutor();
                            queueSizes[0] = dataPool.getQueue().size();
                            queueSizes[1] = netPool.getQueue().size();
                            selectedExecutor = dataPool;
                            if (queueSizes[0] > queueSizes[1]) {
                                selectedExecutor = netPool;
                            }
                        }
                    }
                }
                activeExecutor = selectedExecutor;
                final Executor finalActiveExecutor = activeExecutor;
                // 记录详细日志（用于调试）
                Logger2.log(logLevel, TAG, (Function1) () -> addTaskMessage(
                    delayMillis,
                    typeName,
                    source,
                    queueSizes,
                    task,
                    finalActiveExecutor
                ));

                // The wrapper is stored before it is posted, so a cancel arriving right after the
                // post can still find it.
                if (delayMillis > 0) {
                    Runnable safeTask = new SafeTask(
                        new DispatchRunnable7(7, this, task, typeName, source));
                    getDelayTasks().put(task, safeTask);
                    getMainHandler().postDelayed(safeTask, delayMillis);
                    return;
                }

                if (isMainTask) {
                    // 主线程任务
                    if (isMainThread()) {
                        // Already on the main thread, the task runs inline and synchronously
                        // instead of being queued behind other messages.
                        new SafeTask(task).run();  // 直接执行
                    } else {
                        getMainHandler().post(new SafeTask(task));  // 提交到主线程
                    }
                } else {
                    // 非主线程任务
                    if (activeExecutor == null) {
                        // Reached when an immediate non-Main task has no executor. The task is
                        // dropped after logging.
                        Logger2.error(TAG, "innerAddTask typeName=" + typeName + ",source=" + source + ",task=" + task + " with executor null");
                        return;
                    }
                    // Each pool holds at most 5000 queued tasks. Beyond that, the pool's default
                    // rejection throws, and the catch below logs the failure.
                    activeExecutor.execute(new SafeTask(task));
                }
                return;
            } catch (Throwable t) {
                // activeExecutor may still be null here if the exception came before the executor
                // was chosen.
                addTaskFailMessageHandler = new DeferredTask(typeName, source, task, activeExecutor, t, 1);
            }
        }
        // Reached for a null task or a failed submission. Successful paths return earlier.
        Logger2.errorLazy(TAG, addTaskFailMessageHandler);
    }

    private void cancelTask(TaskRunnable task, String typeName) {
        if (task == null) {
            Logger2.errorLazy(TAG, new RemoveNullTaskMessage(typeName, 4));
            return;
        }
        // Removing the entry first means a second cancel for the same task finds nothing.
        Runnable safeTask = getDelayTasks().remove(task);

        // No entry means nothing is pending for this task: it was never delayed, or its entry was
        // already removed. Only a verbose log is written.
        if (safeTask == null) {
            Logger2.verbose(TAG, new ActionDispatcher6(20,typeName, task));
            return;
        }

        Logger2.debugLazy(TAG, new RemoveDelayMessage(7,typeName, task, safeTask));
        getMainHandler().removeCallbacks(safeTask);
    }

    /**
     * The delay record is dropped first, so the task then runs immediately on its target type. Its
     * source becomes "after" plus the old source.
     */
    private void rescheduleTask(TaskRunnable task, String typeName, String source) {
        getDelayTasks().remove(task);
        addTask(task, 0, typeName, "after" + source);
    }

    /**
     * Core size 0 with a maximum of 1 and an unbounded-style queue gives at most one worker
     * thread. That thread is started when work is queued and exits after 60 seconds idle, so tasks
     * of one type run strictly one at a time in order.
     */
    private ThreadPoolExecutor createThreadPool(String name) {
        return new ThreadPoolExecutor(0,
            1,
            60000,
            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(5000), new HaThreadFactory(name));
    }

    /**
     * Disabled state is checked before, during and after creation. A pool built before the SDK was
     * disabled is then hidden, and null is returned.
     */
    private ThreadPoolExecutor getDaemonExecutor() {
        if (SdkState.isDisabled()) {
            return null;
        }
        if (this.daemonExecutor != null) {
            return this.daemonExecutor;
        }
        synchronized (this) {
            if (this.daemonExecutor == null) {
                if (!SdkState.isDisabled()) {
                    this.daemonExecutor = createThreadPool("Daemon");
                }
            }
        }
        if (SdkState.isDisabled()) {
            return null;
        }
        return this.daemonExecutor;
    }

    private ThreadPoolExecutor getDataExecutor() {
        // The unsynchronized read is the fast path. The second check inside the lock stops two
        // threads from each creating a pool.
        if (this.dataExecutor != null) {
            return this.dataExecutor;
        }
        synchronized (this) {
            if (this.dataExecutor == null) {
                this.dataExecutor = createThreadPool("Data");
            }
        }
        return this.dataExecutor;
    }

    private ConcurrentHashMap<TaskRunnable, Runnable> getDelayTasks() {
        if (this.delayTasks != null) {
            return this.delayTasks;
        }
        synchronized (this) {
            if (this.delayTasks == null) {
                this.delayTasks = new ConcurrentHashMap<>();
            }
        }
        return this.delayTasks;
    }

    private Handler getMainHandler() {
        if (this.mainHandler != null) {
            return this.mainHandler;
        }
        synchronized (this) {
            if (this.mainHandler == null) {
                // The Handler is bound to the main Looper, so delayed and main tasks run on the
                // main thread whichever thread posted them.
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return this.mainHandler;
    }

    private ThreadPoolExecutor getNetExecutor() {
        if (this.netExecutor != null) {
            return this.netExecutor;
        }
        synchronized (this) {
            if (this.netExecutor == null) {
                this.netExecutor = createThreadPool("Net");
            }
        }
        return this.netExecutor;
    }

    /**
     * Compares Looper identity, so it is true only on the application's main thread.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private static String removeNullTaskMessage(String typeName) {
        return MiscHelpers.concatThreeBuilder(
            "innerRemoveTask typeName=", typeName, " with task null");
    }

    /**
     * Builds the string only when the lazy log is evaluated. The sizes are written in Data, Net,
     * Daemon order, for example 3,-1,-1 for a Data task, followed by the task and executor.
     */
    private static String addTaskMessage(
        long delayMillis,
        String typeName,
        String source,
        long[] queueSizes,
        TaskRunnable task,
        Executor executor) {
        StringBuilder builder = new StringBuilder("innerAddTask delayMillis=");
        builder.append(delayMillis);
        builder.append(",typeName=");
        builder.append(typeName);
        LogBuilder.appendAll3(builder, ",source=", source, ",size=(");

        builder.append(queueSizes[0]);
        builder.append(",");
        builder.append(queueSizes[1]);
        builder.append(",");
        builder.append(queueSizes[2]);
        builder.append("),task=");
        builder.append(task);
        builder.append(",executor=");
        builder.append(executor);
        return builder.toString();
    }

    private static String addTaskNullMessage(long delayMillis, String typeName, String source) {
        StringBuilder builder = new StringBuilder("innerAddTask delayMillis=");
        builder.append(delayMillis);
        builder.append(",typeName=");
        builder.append(typeName);
        return CommonUtils3.appendThreeToBuilder(builder, ",source=", source, " with task null");
    }

    private static String addTaskFailMessage(String typeName,
        String source,
        TaskRunnable task,
        Executor executor,
        Throwable throwable) {
        // The exception text is passed through desensitizing before it is added to the message.
        StringBuilder builder = LogBuilder.newBuilder5("innerAddTask typeName=", typeName, ",source=", source, ",task=");
        builder.append(task);
        builder.append(",executor=");
        builder.append(executor);
        builder.append(",exception=");
        builder.append(SystemUtils.getDesensitizedException(throwable));
        return builder.toString();
    }

    private static String removeNoDelayTaskMessage(String typeName, TaskRunnable task) {
        StringBuilder builder = new StringBuilder("innerRemoveTask typeName=");
        builder.append(typeName);
        builder.append(",task=");
        builder.append(task);
        return builder.append(" with no exist delayTask").toString();
    }

    private static String removeDelayTaskMessage(String typeName, TaskRunnable task, Runnable delayTask) {
        StringBuilder builder = new StringBuilder("innerRemoveTask typeName=");
        builder.append(typeName);
        builder.append(",task=");
        builder.append(task);
        builder.append(",delayTask=");
        builder.append(delayTask);
        return builder.toString();
    }
}
