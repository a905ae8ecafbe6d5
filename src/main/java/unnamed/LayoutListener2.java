/*
 * Global-layout listener base with a pending flag; subclasses supply runLayout.
 */
package unnamed;

import android.view.ViewTreeObserver;

public abstract class LayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public boolean pending;

    public abstract void runLayout();
}
