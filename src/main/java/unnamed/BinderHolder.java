package unnamed;

import android.os.IInterface;

/**
 * Binder interface of BinderStub and BinderWrapper2: only asBinder.
 */
public interface BinderHolder extends IInterface {
}
