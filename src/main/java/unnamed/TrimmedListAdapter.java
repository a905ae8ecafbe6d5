/*
 * Wraps a ListAdapter and reports one item fewer than it holds, so getCount callers never reach
 * its last position. Items are cast to HzBean.
 */
package unnamed;

import android.widget.ListAdapter;

import com.briretra.audiorecord.bean.HzBean;

public final class TrimmedListAdapter extends GravitySpinnerAdapter {
    //强引用
    public final ListAdapter adapter;

    /**
     * @param adapter     Adapter to use as a base
     */
    public TrimmedListAdapter(ListAdapter adapter, int lazyThreads, PopUpTextAlignment gravity) {
        super(lazyThreads, gravity);
        this.adapter = adapter;
    }

    @Override
    public final int getCount() {
        // For example, a base adapter with 5 items reports 4.
        return adapter.getCount() - 1;
    }

    @Override
    public final Object getItem(int i) {
        // Throws ClassCastException if the base adapter holds items of another type.
        return (HzBean) adapter.getItem(i);
    }
}
