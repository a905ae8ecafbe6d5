/*
 * A Callable that returns one of four shared objects chosen by index: 0, 1 and 2 give fixed ones,
 * and any other index gives ConstantHolderD.INSTANCE.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StateSupplier implements Callable {
    public final int index;
    @Override
    public final Object call() {
        switch(this.index) {
        case 0:
            return AppConstants.HELPER;
        case 1:
            return SharedHolder.sharedInstance;
        case 2:
            return ConstantHolderC.INSTANCE;
        default:
            return ConstantHolderD.INSTANCE;
        }
    }

    public StateSupplier(int index) {
        this.index = index;
    }
}
