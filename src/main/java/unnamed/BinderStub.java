/*
 * Abstract Binder base implementing BinderHolder, with a constant default code of 0.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderHolder {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
