/*
 * Grid span lookup for an ExpandableAdapter. When adapter.f() is above zero, position 0 spans the
 * whole row; otherwise sizing is left to the wrapped lookup.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yanzhenjie.recyclerview.ExpandableAdapter;

public final class ExpandableSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ExpandableAdapter adapter;
    public final GridLayoutManager manager;
    public final GridLayoutManager.SpanSizeLookup originLookup;

    public ExpandableSpanSizeLookup(ExpandableAdapter expandableAdapter, GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.adapter = expandableAdapter;
        this.manager = gridLayoutManager;
        this.originLookup = spanSizeLookup;
    }

    @Override
    public final int getSpanSize(int position) {
        ExpandableAdapter expandableAdapter = this.adapter;
        if (expandableAdapter.f() <= 0) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = this.originLookup;
            // With no wrapped lookup, each item takes one span.
            return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
        } else if (position == 0) {
            // Takes every column, e.g. 3 in a three-column grid.
            return this.manager.getSpanCount();
        } else {
            throw null;
        }
    }
}
