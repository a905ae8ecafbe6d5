/*
 * Abstract scroll helper bound to a view and a mode. Subclasses supply a RangeState, decide
 * whether a given value and int can be handled, and configure an OverScroller for the start and
 * end cases.
 */
package unnamed;

import android.view.View;
import android.widget.OverScroller;

public abstract class ScrollHelper {
    public final View view;
    public final RangeState state;
    public final int mode;

    public ScrollHelper(int i, View view) {
        this.mode = i;
        this.view = view;
        // Each helper gets its own RangeState at construction, and the final field keeps that
        // instance for its whole life.
        this.state = new RangeState();
    }

    public abstract RangeState createState(int i, int j);

    public abstract boolean canHandle(float f, int i);

    public abstract void applyStart(OverScroller overScroller, int i, int j);

    public abstract void applyEnd(OverScroller overScroller, int i, int j);
}
