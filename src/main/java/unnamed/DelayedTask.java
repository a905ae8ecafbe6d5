/*
 * Keeps a runnable ordered by deadline in a shared queue and records which queue holds it. The
 * _heap field holds the queue, null, or a disposed marker. addLocked locks the task and then the
 * queue before inserting, and raises the deadline so it is never before the queue's offset.
 * dispose removes the task and stores the marker. After that, addLocked returns 2 and setHeap
 * fails its requirement.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable<DelayedTask>, Poolable {
    public long deadline;
    public int index;

    /**
     * Holds the owning queue, null, or ApplicationHolder.DISPOSED. heapOrNull returns it only when
     * it is an IndexedMinHeap.
     */
    private volatile Object _heap;

    public final IndexedMinHeap heapOrNull() {
        Object obj = this._heap;
        if (obj instanceof IndexedMinHeap) {
            return (IndexedMinHeap) obj;
        }
        return null;
    }

    // Returns 0 when added, 1 when the event is already finished, 2 when this task was disposed.
    public final synchronized int addLocked(long now, DelayedTaskQueue counter, Event event) {
        DelayedTask first;
        if (this._heap == ApplicationHolder.DISPOSED) {
            return 2;
        }
        synchronized (counter) {
            DelayedTask[] items = counter.items;
            if (items != null) {
                first = items[0];
            } else {
                first = null;
            }
            if (Event.isFinished(event)) {
                return 1;
            }
            // An empty queue resets the offset to now. Otherwise now is first capped at the
            // earliest deadline and the offset only moves forward. Example: first deadline 100,
            // now 150, offset 80 makes the offset 100.
            if (first == null) {
                counter.offset = now;
            } else {
                long firstDeadline = first.deadline;
                if (firstDeadline - now < 0) {
                    now = firstDeadline;
                }
                if (now - counter.offset > 0) {
                    counter.offset = now;
                }
            }
            // Raises a deadline that falls before the offset, so a deadline of 90 with an offset
            // of 100 becomes 100. Differences are used instead of direct comparison so the check
            // stays correct when long values wrap.
            long ownDeadline = this.deadline;
            long minDeadline = counter.offset;
            if (ownDeadline - minDeadline < 0) {
                this.deadline = minDeadline;
            }
            counter.add(this);
            return 0;
        }
    }

    @Override
    public final int compareTo(DelayedTask delayedTask) {
        // Subtraction keeps the order right when deadline values wrap past Long.MAX_VALUE.
        long diff = this.deadline - delayedTask.deadline;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    public final void setHeap(DelayedTaskQueue counter) {
        if (this._heap == ApplicationHolder.DISPOSED) {
            Requirements.fail("Failed requirement.");
            return;
        }
        this._heap = counter;
    }

    @Override
    public final synchronized void dispose() {
        DelayedTaskQueue counter;
        Object obj = this._heap;
        Marker disposed = ApplicationHolder.DISPOSED;
        if (obj == disposed) {
            return;
        }
        if (obj instanceof DelayedTaskQueue) {
            counter = (DelayedTaskQueue) obj;
        } else {
            counter = null;
        }
        if (counter != null) {
            counter.remove(this);
        }
        this._heap = disposed;
    }

    @Override
    public String toString() {
        return StringHelper.appendAndClose(new StringBuilder("Delayed[nanos="), this.deadline, ']');
    }
}
