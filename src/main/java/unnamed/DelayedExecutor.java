/*
 * Contract for running a DelayedTask once a given delay passes.
 */
package unnamed;

public interface DelayedExecutor {
    void schedule(long delay, DelayedTask task);
}
