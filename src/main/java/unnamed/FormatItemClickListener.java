/*
 * Makes a click on the format list a single choice. Every FormatInfo is unmarked and the tapped
 * one is marked. Its type and name are then stored as the activity's selection, and the adapter
 * redraws all rows.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.media.FormatInfo;
import com.briretra.audiorecord.mvp.ui.activity.FormatActivity;

import java.util.Iterator;

public final class FormatItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FormatActivity activity;

    public FormatItemClickListener(FormatActivity formatActivity) {
        this.activity = formatActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        FormatActivity formatActivity = this.activity;
        Iterator<FormatInfo> clickFalse = formatActivity.formatItems.iterator();
        while (clickFalse.hasNext()) {
            clickFalse.next().setClicked(false);
        }
        // The adapter position i indexes formatItems directly, so the list and the adapter must
        // hold items in the same order.
        FormatInfo formatInfo = formatActivity.formatItems.get(i);
        formatInfo.setClicked(true);
        formatActivity.selectedIndex = formatInfo.getType();
        formatActivity.selectedFormat = formatInfo.getName();
        formatActivity.formatAdapter.notifyDataSetChanged();
    }
}
