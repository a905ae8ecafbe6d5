/*
 * Creates named threads with a fixed priority, using the inherited AtomicLong as a counter so that
 * names run prefix-1, prefix-2 and so on.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class RxThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;

    public final String name;

    public final int priority;

    public final boolean daemon;

    public RxThreadFactory(String prefix) {
        // The one-argument form uses normal priority and a daemon flag of false.
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    public RxThreadFactory(String prefix, int priority, boolean daemon) {
        this.name = prefix;
        this.priority = priority;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet makes the first thread "-1" and keeps numbers unique when several
        // threads call at once.
        String threadName = name + '-' + incrementAndGet();
        Thread t;
        if (daemon) {
            // The daemon flag picks PriorityThread; otherwise a plain Thread is created.
            t = new PriorityThread(r, threadName);
        } else {
            t = new Thread(r, threadName);
        }
        t.setPriority(priority);
            t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RxThreadFactory[");
        return CommonUtils3.appendStringsToBuilder(sb, name, "]");
    }
}
