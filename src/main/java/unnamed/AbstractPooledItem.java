/*
 * Abstract base for pooled work items: each pairs an execute step with a canExecute check and
 * keeps a volatile isTaken flag, changed through the shared atomic updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class AbstractPooledItem extends Node implements Poolable
{
    public static final AtomicIntegerFieldUpdater<AbstractPooledItem> isTakenUpdater =
            AtomicIntegerFieldUpdater.newUpdater(AbstractPooledItem.class, "isTaken");
    private volatile int isTaken = 0;

    public abstract void execute();

    public abstract boolean canExecute();

}
