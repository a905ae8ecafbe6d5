/*
 * Thread factory in which kind 0 wraps the task in DispatchRunnable6 on a thread named
 * glide-active-resources; every other kind gives a PriorityThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class GlideDelegateThreadFactory implements ThreadFactory {
    public final int kind;

    public GlideDelegateThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0:
                return new Thread(new DispatchRunnable6(runnable, 0), "glide-active-resources");
            default:
                return new PriorityThread(runnable);
        }
    }
}
