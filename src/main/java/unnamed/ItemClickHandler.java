/*
 * Forwards a click on a RecyclerView row to the adapter's item listener, with the clicked view and
 * the row's position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickHandler implements View.OnClickListener {
    public final RecyclerAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public ItemClickHandler(RecyclerAdapter adapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time and can be RecyclerView.NO_POSITION (-1) while
        // updates are pending. itemListener must be set, or this throws NullPointerException.
        this.adapter.itemListener.onItemClick(view, this.viewHolder.getAdapterPosition());
    }
}
