/*
 * Logs Lottie warnings at warning level under the tag LOTTIE, each distinct message at most once,
 * by recording printed messages in the static set RegisteredSet.registered.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;

public abstract class WarnLog {
    public static final RegisteredSet cache = new RegisteredSet();

    public static void clearCache() {
        cache.getClass();
    }

    public static void warnOnce(String warning) {
        cache.getClass();
        HashSet<String> visited = RegisteredSet.registered;
        if (visited.contains(warning)) {
            return;
        }
        Log.w("LOTTIE", warning, null);
        visited.add(warning);
    }

    public static void warnOnceWithThrowable(String warning, Throwable t) {
        cache.getClass();
        HashSet<String> visited = RegisteredSet.registered;
        // A message already seen returns silently, even when a different throwable is passed.
        if (visited.contains(warning)) {
            return;
        }
        Log.w("LOTTIE", warning, t);
        visited.add(warning);
    }
}
