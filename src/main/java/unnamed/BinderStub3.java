/*
 * Abstract Binder base implementing BinderInterface, exposing BASE_CODE fixed at zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub3 extends Binder implements BinderInterface {
    public static final int BASE_CODE;

    static {
        BASE_CODE = 0;
    }
}
