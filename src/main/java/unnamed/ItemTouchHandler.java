package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder adapter, driven by SimpleItemTouchHelperCallback: a row is picked up, moved over
 * another, and released.
 */
public interface ItemTouchHandler {
    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    void onMarkerDrag(RecyclerView.ViewHolder viewHolder);
}
