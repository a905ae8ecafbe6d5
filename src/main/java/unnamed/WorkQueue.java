/*
 * Ring buffer of 128 slots that counts at most 127 TaskNodes, plus one extra lastScheduledTask
 * slot that other queues can take through the steal methods. producerIndex and consumerIndex only
 * grow and are masked with 0x7F to find a slot, so their difference stays the buffered count even
 * after int wraparound. blockingTasksInBuffer counts buffered tasks whose taskMode is 1, letting
 * trySteal, which only takes such tasks from the buffer, stop early. The steal methods return -1
 * after taking a task, -2 when there is nothing to take, or the nanoseconds left before the
 * victim's last-scheduled task may be taken.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class WorkQueue {
    /**
     * Each updater names its volatile field by string, so renaming one of those fields makes
     * newUpdater throw when the class initializes.
     */
    public static final AtomicReferenceFieldUpdater<WorkQueue, Object> lastScheduledTaskUpdater =
            AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater<WorkQueue> producerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater<WorkQueue> consumerIndexUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater<WorkQueue> blockingTasksInBufferUpdater =
            AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    /**
     * A null slot is free for offer; poll and trySteal both empty slots by writing null.
     */
    public final AtomicReferenceArray<TaskNode> buffer = new AtomicReferenceArray<>(128);

    @SuppressWarnings("unused")
    private volatile Object lastScheduledTask = null;

    @SuppressWarnings("unused")
    private volatile int producerIndex = 0;

    @SuppressWarnings("unused")
    private volatile int consumerIndex = 0;

    @SuppressWarnings("unused")
    private volatile int blockingTasksInBuffer = 0;

    public TaskNode offer(TaskNode task) {
        // Task mode 1 marks a blocking task
        if (task.taskContext.taskMode == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // Check if queue is full
        int currentProducerIndex = producerIndex;
        int currentConsumerIndex = consumerIndex;
        // Example: producerIndex 200 and consumerIndex 73 differ by 127, so the task is refused;
        // at most 127 of the 128 slots are ever counted as filled.
        if (currentProducerIndex - currentConsumerIndex == 127) {
            // Queue is full, hand the task back to the caller
            return task;
        }

        // Slot of the next write: the last 7 bits of the producer index
        int index = producerIndex & 0x7F;

        // Wait for the cell to be available for writing
        while (buffer.get(index) != null) {
            // A slot can still hold a task when poll has claimed its index but not yet cleared it.
            Thread.yield();
        }

        // Deposit the task
        buffer.lazySet(index, task);
        // The slot is written before producerIndex moves, so a poll that sees the new index finds
        // the task unless a stealer removed it.
        producerIndexUpdater.incrementAndGet(this);
        // Null tells the caller the task was accepted.
        return null;
    }

    public int size() {
        // Example: producerIndex 10, consumerIndex 7 and a set lastScheduledTask give a size of 4.
        int lastScheduledSpace = lastScheduledTask != null ? 1 : 0;
        return producerIndex - consumerIndex + lastScheduledSpace;
    }

    public TaskNode poll() {
        while (true) {
            int currentConsumerIndex = consumerIndex;
            // Comparing by subtraction keeps the test correct after int wraparound.
            if (currentConsumerIndex - producerIndex == 0) {
                // Queue is empty
                return null;
            }

            int index = currentConsumerIndex & 0x7F;
            // The CAS lets only one caller claim an index; a caller that loses reads consumerIndex
            // again and tries the next index.
            if (consumerIndexUpdater.compareAndSet(this, currentConsumerIndex, currentConsumerIndex + 1)) {
                // The slot may not have been filled yet
                TaskNode task = buffer.getAndSet(index, null);
                // trySteal nulls slots without advancing consumerIndex, so a claimed slot can be
                // empty, and the loop then moves on.
                if (task == null) {
                    continue;
                }
                // Decrements only for blocking tasks, mirroring the increment in offer.
                if (task.taskContext.taskMode == 1) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
        }
    }

    /**
     * Scans victim's buffer from its consumer index to its producer index, both read once at the
     * start, for the first blocking task. It moves that task into this queue's lastScheduledTask,
     * passes any task already there to this queue's offer, and returns -1. If no blocking task is
     * taken, it falls back to stealLastScheduled with onlyBlocking true.
     */
    public long trySteal(WorkQueue victim) {
        int currentConsumerIndex = victim.consumerIndex;
        int currentProducerIndex = victim.producerIndex;
        AtomicReferenceArray<TaskNode> victimBuffer = victim.buffer;
        for (int i = currentConsumerIndex; i != currentProducerIndex; i++) {
            int index = i & 0x7F;

            // Re-checked on every slot, so the scan ends as soon as victim holds no blocking
            // tasks, even partway through.
            if (victim.blockingTasksInBuffer == 0) {
                break;
            }
            TaskNode value = victimBuffer.get(index);
            if (value != null && value.taskContext.taskMode == 1) {
                do {
                    // The CAS fails if the owner polled the slot or another stealer took it; the
                    // do-while retries only while the same task is still there.
                    if (victimBuffer.compareAndSet(index, value, null)) {
                        blockingTasksInBufferUpdater.decrementAndGet(victim);
                        TaskNode lastScheduledTask = (TaskNode) lastScheduledTaskUpdater.getAndSet(this, value);
                        if (lastScheduledTask != null) {
                            offer(lastScheduledTask);
                        }
                        return -1;
                    }
                } while (victimBuffer.get(index) == value);
            }
        }
        // exhausted victimBuffer traversal, no blocking tasks are present in the victimBuffer
        return stealLastScheduled(victim, true);
    }

    /**
     * Takes victim's lastScheduledTask once it is at least workStealingResolutionNs old and moves
     * it into this queue's slot, passing any previous occupant to offer. Returns -2 if the slot is
     * empty or, with onlyBlocking, holds a non-blocking task.
     */
    public long stealLastScheduled(WorkQueue victim, boolean onlyBlocking) {
        while (true) {
            TaskNode lastScheduled = (TaskNode) victim.lastScheduledTask;
            if (lastScheduled == null) {
                // nothing to steal
                return -2;
            }
            if (onlyBlocking && lastScheduled.taskContext.taskMode != 1) {
                return -2;
            }

            SchedulerConfig.timeSource.getClass();
            // Age of the task in nanoseconds, measured against its scheduledAt.
            long staleness = System.nanoTime() - lastScheduled.scheduledAt;
            long thresholdNs = SchedulerConfig.workStealingResolutionNs;
            // Example: with a threshold of 100 and an age of 30, 70 is returned, the time left
            // before the task may be taken.
            if (staleness < thresholdNs) {
                return thresholdNs - staleness;
            } else {
                do {
                    // If the CAS fails and victim's slot now holds something else, the outer loop
                    // reads it again and repeats every check.
                    if (lastScheduledTaskUpdater.compareAndSet(victim, lastScheduled, null)) {
                        TaskNode prev = (TaskNode) lastScheduledTaskUpdater.getAndSet(this, lastScheduled);
                        if (prev != null) {
                            offer(prev);
                        }
                        return -1;
                    }
                } while (lastScheduledTaskUpdater.get(victim) == lastScheduled);
            }
        }
    }
}
