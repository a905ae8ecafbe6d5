package unnamed;

import static io.reactivex.schedulers.Schedulers.io;

/**
 * The shared schedulers: io runs blocking work (network, files) on the served RxJava's io
 * threads, cached and ended when idle.
 */
public final class SchedulerPool {
    public static final Scheduler io = Schedulers.of(io());
}
