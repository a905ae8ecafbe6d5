/*
 * Exposes one shared SettingsContentObserver built over a Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadUtil {
   public static final SettingsContentObserver mainExecutor = new SettingsContentObserver(new Handler(Looper.getMainLooper()));
}
