/*
 * Keeps a WheelView aligned to whole items. When scrolling goes idle, it checks how far the first
 * child sits from the top and smoothly scrolls toward the nearer item boundary over 50 ms.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.briretra.audiorecord.widget.wheelview.widget.WheelView;

public final class WheelScrollListener implements AbsListView.OnScrollListener {
    public final WheelView wheelView;

    public WheelScrollListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While any item is visible, each scroll callback passes false to WheelView.setScrollable.
        if (visibleItemCount != 0) {
            WheelView.setScrollable(this.wheelView, false);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        float offset;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            WheelView wheelView = this.wheelView;
            View childAt = wheelView.getChildAt(0);
            // No child, or a child exactly at y 0, means the list is already aligned and no scroll
            // is started.
            if (childAt == null || (offset = childAt.getY()) == 0.0f) {
                return;
            }
            int itemHeight = wheelView.itemHeight;
            // Nothing happens while itemHeight is 0.
            if (itemHeight != 0) {
                float absOffset = Math.abs(offset);
                // Snap to the nearer item
                if (absOffset < (itemHeight >> 1)) {
                    wheelView.smoothScrollBy(WheelView.computeOffset(wheelView, offset), 50);
                } else {
                    wheelView.smoothScrollBy(WheelView.computeOffset(wheelView, itemHeight + offset), 50);
                }
            }
        }
    }
}
