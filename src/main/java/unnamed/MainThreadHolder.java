/*
 * Shared HandlerScheduler that posts to the main looper, created once at class load.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHolder {
    public static final HandlerScheduler mainHandler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
