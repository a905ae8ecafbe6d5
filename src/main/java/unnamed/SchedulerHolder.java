/*
 * Reads the main-thread handler scheduler once, when the class loads. A null value there throws
 * and is rethrown through Exceptions.propagate, so class loading fails.
 */
package unnamed;

import io.reactivex.exceptions.Exceptions;

public abstract class SchedulerHolder {
    public static final HandlerScheduler SCHEDULER;
    /**
     * Returns the cached scheduler, or throws through ThrowHelper2 if it is null.
     */
    public static HandlerScheduler getScheduler() {
        HandlerScheduler handlerScheduler = SCHEDULER;
        if (handlerScheduler != null) {
            return handlerScheduler;
        }
        ThrowHelper2.throwNullPointer("scheduler == null");
        return null;
    }

    static {
        HandlerScheduler scheduler;
        try {
            scheduler = MainThreadHolder.mainHandler;
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        SCHEDULER = scheduler;
    }
}
