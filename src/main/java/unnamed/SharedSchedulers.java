/*
 * Builds a single IdServiceConnection once at class load and wires its handler back to it.
 */
package unnamed;

public abstract class SharedSchedulers {
    public static final IdServiceConnection sharedScheduler;

    static {
        IdServiceConnection scheduler = new IdServiceConnection(2);
        scheduler.handler = new ServiceConnectionHandler(scheduler, 4);
        sharedScheduler = scheduler;
    }
}
