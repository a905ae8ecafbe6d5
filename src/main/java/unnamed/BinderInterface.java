package unnamed;

import android.os.IInterface;

/**
 * Binder interface of BinderStub2, BinderStub3 and BinderWrapper: only asBinder.
 */
public interface BinderInterface extends IInterface {
}
