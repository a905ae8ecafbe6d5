/*
 * Abstract Binder base whose static version is fixed at 0.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub2 extends Binder implements BinderInterface {
    public static final int version;

    static {
        version = 0;
    }
}
