package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.widget.filepicker.widget.EmptyRecyclerView;

/**
 * Shows the list's empty view while its adapter has no items and hides it otherwise, on every
 * change the adapter reports.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final EmptyRecyclerView recyclerView;

    public AdapterObserver(EmptyRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        View emptyView = this.recyclerView.emptyView;
        if (adapter != null && emptyView != null) {
            emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
