package unnamed;

import android.view.View;

/**
 * Posted by a line view: kind 0 redraws it with its new lanes or scale, kind 1 lays it out again
 * after its margins changed.
 */
public final class LineRefreshTask implements Runnable {
    private final View view;
    private final int kind;

    public LineRefreshTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            view.invalidate();
        } else {
            view.requestLayout();
        }
    }
}
