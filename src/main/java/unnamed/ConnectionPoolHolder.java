/*
 * Builds one OkHttp RealConnectionPool at construction, scheduled on the shared
 * TaskRunner.INSTANCE, and returns that same pool from every getDelegate call.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

public final class ConnectionPoolHolder {

    private final RealConnectionPool delegate;

    public ConnectionPoolHolder(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        super();
        // The idle-connection count passes straight through, and keepAliveDuration is read in the
        // given timeUnit.
        RealConnectionPool realConnectionPool = new RealConnectionPool(
                TaskRunner.INSTANCE,
                maxIdleConnections,
                keepAliveDuration,
                timeUnit);
        this.delegate = realConnectionPool;
    }

    public final RealConnectionPool getDelegate() {
        return this.delegate;
    }
}
