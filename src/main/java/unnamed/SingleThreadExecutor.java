/*
 * Shares one executor through INSTANCE; tasks given to it run one at a time, in submission order.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutor {
     public static final SingleThreadExecutor INSTANCE = new SingleThreadExecutor();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
