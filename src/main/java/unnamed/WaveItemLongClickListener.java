package unnamed;

import android.view.View;

import com.briretra.audiorecord.widget.Split2Layout;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A long press on a part of the split list opens the sort view.
 */
public final class WaveItemLongClickListener implements BaseQuickAdapter.OnItemLongClickListener {
    public final Split2Layout layout;

    public WaveItemLongClickListener(Split2Layout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        layout.showMoveView();
        return true;
    }
}
