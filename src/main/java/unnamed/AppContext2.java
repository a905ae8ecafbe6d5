/*
 * Final CustomToast subclass that only forwards its Context to the superclass constructor.
 */
package unnamed;

import android.content.Context;

public final class AppContext2 extends CustomToast {
    public AppContext2(Context context) {
        super(context);
    }
}
