/*
 * FIFO of millisecond timestamps backed by a ConcurrentLinkedQueue, so single offers and polls are
 * thread-safe, oldest entry first.
 */
package com.hihonor.adsdk.base.download.intercept;

import java.util.concurrent.ConcurrentLinkedQueue;

public class TimestampQueue {
    private final ConcurrentLinkedQueue<Long> timestamps = new ConcurrentLinkedQueue<>();

    public void offer(long timestamp) {
        this.timestamps.offer(timestamp);
    }

    /**
     * ConcurrentLinkedQueue.size walks the whole queue, so each call costs time linear in the
     * entry count.
     */
    public int size() {
        return this.timestamps.size();
    }

    public long getFirstTimestamp() {
        Long peek = this.timestamps.peek();
        // An empty queue reports 0 rather than null.
        return peek != null ? peek.longValue() : 0L;
    }

    public void removeFirst() {
        // poll on an empty queue returns null and changes nothing.
        this.timestamps.poll();
    }

    public void clear() {
        this.timestamps.clear();
    }
}
