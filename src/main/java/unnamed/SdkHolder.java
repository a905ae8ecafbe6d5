/*
 * Keeps process-wide static state: a counter and lazily created dispatcher instances.
 */
package unnamed;

import android.content.Context;

public abstract class SdkHolder {
    public static int refCount = 0;
    public static volatile ActionDispatcher5 cacheInstance;
    public static volatile CallbackDispatcher4 primaryInstance;

    public static void releaseRef() {
        // Decrements only while positive, so refCount never goes below zero through this method.
        int count = refCount;
        if (count > 0) {
            refCount = count - 1;
        }
    }

    public static CallbackDispatcher4 getPrimary(Context context) {
        CallbackDispatcher4 instance = primaryInstance;
        // Double-checked locking: the volatile field lets the unlocked first read see a fully
        // built instance, and the second read under the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (CallbackDispatcher4.class) {
                instance = primaryInstance;
                if (instance == null) {
                    instance = new CallbackDispatcher4(new DiskCacheProvider(context), 0);
                    primaryInstance = instance;
                }
            }
        }
        return instance;
    }
}
