package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.briretra.audiorecord.widget.Split2Layout;

/**
 * Ties the split screen's reorder list to its layout: the layout hears when a dragged row is
 * released, and keeps the touch helper that drags the rows.
 */
public final class DragHelper {
    public final Split2Layout callback;
    public final ItemTouchHelper itemTouchHelper;

    public DragHelper(Split2Layout callback, ItemTouchHelper itemTouchHelper) {
        this.callback = callback;
        this.itemTouchHelper = itemTouchHelper;
    }
}
