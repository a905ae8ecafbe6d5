/*
 * Registers each package name once in a static map, calling AgConfigAccessor.getInstance the first
 * time a name is seen. A shared lock guards the map so that concurrent init calls cannot insert
 * duplicates.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public final class PackageRegistry {
    public static final HashMap registry = new HashMap();
    public static final Object lock = new Object();

    public static void init(Context context) {
        // Uses the application context when one exists and falls back to the given context when
        // getApplicationContext returns null.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        String packageName = context.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            synchronized (lock) {
                HashMap hashMap = registry;
                // Check and insert both sit inside the lock, so a second init for the same package
                // finds the entry and does nothing.
                if (((PackageRegistry) hashMap.get(packageName)) == null) {
                    PackageRegistry packageRegistry = new PackageRegistry();
                    AgConfigAccessor.getInstance(context, packageName);
                    hashMap.put(packageName, packageRegistry);
                }
            }
            return;
        }
        // Reached only when the package name is null or empty.
        ArgumentChecks.throwIllegalArgument("packageName can not be empty");
    }
}
