/*
 * Item-click listener for a quick adapter. Its onItemClick ignores the adapter, view and position,
 * so a click does nothing.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class NoOpItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
