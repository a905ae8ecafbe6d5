/*
 * Forwards a long click on a RecyclerView item to the adapter's listener, along with the holder's
 * current position, and consumes the event.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LongClickHandler implements View.OnLongClickListener {
    public final RecyclerAdapter owner;
    public final RecyclerView.ViewHolder viewHolder;

    public LongClickHandler(RecyclerAdapter recyclerAdapter, RecyclerView.ViewHolder viewHolder) {
        this.owner = recyclerAdapter;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View v) {
        // getAdapterPosition is read at click time, so it reflects moves since binding and can be
        // RecyclerView.NO_POSITION while the item is being removed.
        this.owner.listener.onItemLongClick(v, this.viewHolder.getAdapterPosition());
        // Returning true marks the long click as handled, so no ordinary click is also delivered
        // for it.
        return true;
    }
}
