/*
 * Executor whose type picks the path: 1 hands the runnable to ArchTaskExecutor.b, 0 hands it to
 * ArchTaskExecutor.a, and any other value runs it at once on the calling thread.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class ArchExecutor implements Executor {
    public final int type;

    public ArchExecutor(final int n) {
        this.type = n;
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        switch (this.type) {
            default: {
                runnable.run();
                return;
            }
            case 1: {
                ArchTaskExecutor.b(runnable);
                return;
            }
            case 0:  {
                ArchTaskExecutor.a(runnable);
                return;
            }
        }
    }
}
