package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * DEFAULT runs timed work on the served RxJava's computation threads; of adapts any served
 * RxJava scheduler.
 */
public final class Schedulers {
    public static final Scheduler DEFAULT = of(io.reactivex.schedulers.Schedulers.computation());

    /** A Scheduler whose workers hand their tasks to workers of the given RxJava scheduler. */
    public static Scheduler of(final io.reactivex.Scheduler scheduler) {
        return new Scheduler() {
            @Override
            public TimedWorker createWorker() {
                final io.reactivex.Scheduler.Worker worker = scheduler.createWorker();
                return new TimedWorker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        return wrap(worker.schedule(run, delay, unit));
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        };
    }

    public static Disposable wrap(final io.reactivex.disposables.Disposable disposable) {
        return new Disposable() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
