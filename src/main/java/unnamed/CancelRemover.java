/*
 * One-argument function that, when invoked, removes the stored task from the dispatcher's handler
 * so a queued, not-yet-run task is dropped. The argument is ignored and Unit is returned.
 */
package unnamed;

import kotlin.Unit;

/**
 * 用于取消一个异步任务的封装
 */
public final class CancelRemover extends ej0 implements Invokable {

    public final MainHandlerDispatcher holder;
    public final TaskRunnable4 callback;

    public CancelRemover(MainHandlerDispatcher dispatcher, TaskRunnable4 executorTask) {
        super(1);
        this.holder = dispatcher;
        this.callback = executorTask;
    }

    @Override
    public final Object invoke(Object th) {
        holder.handler.removeCallbacks(callback);
        return Unit.INSTANCE;
    }
}
