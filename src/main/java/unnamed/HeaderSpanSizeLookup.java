/*
 * Grid span lookup that gives header rows and rows the adapter marks as full-span the whole row.
 * Every other position goes to the optional wrapped lookup, or gets a span of 1 when there is
 * none.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerAdapter adapter;
    public final GridLayoutManager manager;
    public final GridLayoutManager.SpanSizeLookup fallbackLookup;

    public HeaderSpanSizeLookup(RecyclerAdapter adapter, GridLayoutManager manager, GridLayoutManager.SpanSizeLookup lookup) {
        this.adapter = adapter;
        this.manager = manager;
        this.fallbackLookup = lookup;
    }

    @Override
    public final int getSpanSize(int i) {
        RecyclerAdapter adapter = this.adapter;
        // Positions 0 to headerList.size()−1 are headers; for example, with 2 headers and 3 spans,
        // positions 0 and 1 both return 3.
        if ((i >= 0 && i < adapter.headerList.size()) || adapter.isFullSpan(i)) {
            return this.manager.getSpanCount();
        }
        GridLayoutManager.SpanSizeLookup lookup = this.fallbackLookup;
        if (lookup != null) {
            return lookup.getSpanSize(i);
        }
        return 1;
    }
}
