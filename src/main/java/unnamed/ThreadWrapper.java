/*
 * Event that carries the Thread given at construction and returns it from getThread.
 */
package unnamed;

public final class ThreadWrapper extends Event {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
