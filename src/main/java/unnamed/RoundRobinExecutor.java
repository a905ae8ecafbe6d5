/*
 * Creates a fixed set of CustomThreadPool instances from one ThreadFactory and hands them out in
 * rotation.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class RoundRobinExecutor {
    public final int size;
    public long counter;
    public final CustomThreadPool[] threads;

    public RoundRobinExecutor(int count, ThreadFactory factory) {
        this.size = count;
        threads = new CustomThreadPool[count];
        for (int i = 0; i < count; i++) {
            threads[i] = new CustomThreadPool(factory);
        }
    }

    public final CustomThreadPool nextExecutor() {
        // A count of zero has no pools to rotate, so the shared SHUTDOWN_POOL is returned instead.
        if (size == 0) {
            return ThreadPoolScheduler.SHUTDOWN_POOL;
        }

        // With size 3, successive calls return pools 0, 1, 2, then 0 again.
        int index = (int) (counter++ % size);
        return threads[index];
    }
}
