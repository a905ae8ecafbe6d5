package unnamed;

import android.view.View;

import com.briretra.audiorecord.bean.PickInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Row click in a PickerPopWindow: the tapped entry becomes the one marked, the window's listener
 * gets its title, and the window closes.
 */
public final class PickerItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final PickerPopWindow window;

    public PickerItemClickListener(PickerPopWindow window) {
        this.window = window;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PickerPopWindow window = this.window;
        String title = ((PickInfo) window.pickList.get(position)).getTitle();
        window.selectTitle(title);
        if (window.listener != null) {
            window.listener.onItemSelected(title);
        }
        window.dismiss();
    }
}
