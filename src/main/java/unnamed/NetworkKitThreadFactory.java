package unnamed;

import com.huawei.hms.network.embedded.la;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

/**
 * Despite its name, priority only selects the helper: 0 uses Util.threadFactory, anything else la.a. Both
 * receive the name and daemon flag.
 */
public final class NetworkKitThreadFactory implements ThreadFactory {
    public final int priority;
    public final String threadName;
    public final boolean daemon;

    public NetworkKitThreadFactory(String name, boolean daemon, int priority) {
        this.priority = priority;
        this.threadName = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable action) {
        switch (priority) {
            case 0:
                return Util.threadFactory(threadName, daemon).newThread(action);
            default:
                return la.a(threadName, daemon, action);
        }
    }
}
