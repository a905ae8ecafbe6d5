package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs a LottieTask's callable on the executor and hands its result, or what it threw, to the
 * task once it is done. A cancelled run sets nothing.
 */
public final class TaskRunnable extends FutureTask<Result> {
    public final LottieTask task;

    public TaskRunnable(LottieTask task, Callable<Result> callable) {
        super(callable);
        this.task = task;
    }

    @Override
    protected final void done() {
        if (isCancelled()) {
            return;
        }
        try {
            task.setResult(get());
        } catch (InterruptedException | ExecutionException e) {
            task.setResult(new Result(e));
        }
    }
}
