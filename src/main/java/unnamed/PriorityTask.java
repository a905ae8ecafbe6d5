/*
 * Sorts runnables by their time and then by their sequence number, both ascending. A task with a
 * later time always sorts after one with an earlier time. For the same time, 100 with sequence 3
 * comes before 100 with sequence 5.
 */
package unnamed;

public final class PriorityTask implements Comparable {
    public final int sequence;

    public final long timeMillis;

    public final Runnable runnable;

    /**
     * This flag is volatile so a change made on one thread is seen on others; nothing in this
     * class reads it.
     */
    public volatile boolean cancelled;

    /**
     * The Long is unboxed, so a null time throws NullPointerException.
     */
    public PriorityTask(Runnable runnable, Long timeMillis, int sequence) {
        this.runnable = runnable;
        this.timeMillis = timeMillis;
        this.sequence = sequence;
    }

    public final int compareTo(Object other) {
        int mask = 0;
        PriorityTask task = (PriorityTask) other;
        long thisMillis = this.timeMillis;
        long otherMillis = task.timeMillis;

        if (thisMillis < otherMillis) {
            mask = -1;
        } else if (thisMillis > otherMillis) {
            mask = 1;
        }

        // The sequence is only used to break a tie when the two times are equal.
        if (mask == 0) {
            mask = task.sequence;

            int thisSequence = this.sequence;
            if (thisSequence < mask) {
                return -1;
            }

            if (thisSequence > mask) {
                return 1;
            }

            return 0;
        }

        return mask;
    }
}
