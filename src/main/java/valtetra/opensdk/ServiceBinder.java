/*
 * Binds through the Executor-taking Context.bindService overload with flag 1, BIND_AUTO_CREATE, so
 * the service is created if needed and connection callbacks run on the executor.
 */
package valtetra.opensdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public abstract class ServiceBinder {

    public static boolean bindServiceWithExecutor(Context context, Intent intent, Executor executor, ServiceConnection serviceConnection) {
        return context.bindService(intent, 1, executor, serviceConnection);
    }
}
