// Part of the audio-editor SDK's dubbing runtime that the bundled part lacks (not served): the
// controller's queue of synthesis tasks waiting for the engine, first in, first out.
package com.huawei.hms.audioeditor.sdk.synthesis;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EventManager {
    private final Queue<SynthesisTask> tasks = new ConcurrentLinkedQueue<>();

    /** Queues a task and returns the queue's new size. */
    public int add(SynthesisTask task) {
        tasks.offer(task);
        return tasks.size();
    }

    public SynthesisTask peek() {
        return tasks.peek();
    }

    public SynthesisTask poll() {
        return tasks.poll();
    }

    public boolean hasNextEvent() {
        return !tasks.isEmpty();
    }

    public boolean canStart() {
        return hasNextEvent();
    }

    public int size() {
        return tasks.size();
    }
}
