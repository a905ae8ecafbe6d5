/*
 * Plain holder pairing an IBinder with a copy-on-write listener list.
 */
package unnamed;

import android.os.IBinder;

import java.util.concurrent.CopyOnWriteArrayList;

public final
class BinderRecord {
    public IBinder binder;
    public CopyOnWriteArrayList listeners;
}
