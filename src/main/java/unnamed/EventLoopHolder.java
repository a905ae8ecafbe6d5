/*
 * Gives each thread one lazily created Event, wrapping the calling thread in a ThreadWrapper on
 * first request and reusing it afterward.
 */
package unnamed;

public abstract class EventLoopHolder {
  public static Event getCurrentThreadScheduler() {
    Event scheduler = current.get();

    if (scheduler == null) {
      scheduler = new ThreadWrapper(Thread.currentThread());
      current.set(scheduler);
    }
    return scheduler;
  }

  public static final ThreadLocal<Event> current = new ThreadLocal<>();

}
