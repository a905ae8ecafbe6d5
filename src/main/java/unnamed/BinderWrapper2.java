/*
 * Returns whatever IBinder is stored in the public binder field, or null while it is unset.
 */
package unnamed;

import android.os.IBinder;

public final class BinderWrapper2 implements BinderHolder {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
