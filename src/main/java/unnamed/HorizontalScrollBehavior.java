/*
 * Horizontal scroll helper that handles positions past the view's width, starts OverScroller runs
 * from a negative or positive horizontal offset, and clamps a range's start into the span from
 * minus the width to 0.
 */
package unnamed;

import android.view.View;
import android.widget.OverScroller;

public final class HorizontalScrollBehavior extends ScrollHelper {

    public HorizontalScrollBehavior(int spacing, View orientation) {
        super(spacing, orientation);
    }

    @Override
    public boolean canHandle(float position, int offset) {
        return position > view.getWidth();
    }

    @Override
    public void applyStart(OverScroller scroller, int steps, int pace) {
        scroller.startScroll(-Math.abs(steps), 0, Math.abs(steps), 0, pace);
    }

    @Override
    public void applyEnd(OverScroller scroller, int steps, int pace) {
        // Runs from |steps| over the rest of the width, so with width 300 and steps 50 the scroll
        // goes from 50 to 300.
        scroller.startScroll(Math.abs(steps), 0, view.getWidth() - Math.abs(steps), 0, pace);
    }

    @Override
    public RangeState createState(int start, int end) {
        state.startPos = start;
        state.endPos = end;
        state.checked = false;
        if (start == 0) {
            state.checked = true;
        }
        // A non-negative start is pulled to 0, and anything at or past minus the width is held
        // there; e.g. width 100 turns start -150 into -100 and start 30 into 0, while checked
        // records only whether the raw start was 0.
        if (start >= 0) {
            state.startPos = 0;
        }
        if (state.startPos <= -view.getWidth()) {
            state.startPos = -view.getWidth();
        }
        return state;
    }
}
