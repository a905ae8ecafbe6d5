/*
 * Sets ZERO to 0 and builds a thread factory at class load.
 */
package unnamed;

public abstract class BaseSchedulerHolder extends Scheduler {
    public static final int ZERO;

    static {
        ZERO = 0;
        new NamedThreadFactory("RxNewThreadScheduler-");
    }
}
