/*
 * Item click handler for the label list. It keeps exactly one label marked clicked and passes the
 * selection to the clip activity.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.fragment.LabelFragment;


public final class LabelItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LabelFragment fragment;

    public LabelItemClickListener(LabelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Re-clicking the selected row skips all of this, so a repeat tap neither redraws the list
        // nor notifies the activity.
        if (this.fragment.selectedIndex != position) {
            // Every label is cleared first, including its playing flag, so only one stays clicked.
            // position must be within labels, or get throws.
            for (LabelInfo labelInfo : this.fragment.labels) {
                labelInfo.setClicked(false);
                labelInfo.setPlaying(false);
            }
            LabelInfo selectedLabel = this.fragment.labels.get(position);
            selectedLabel.setClicked(true);
            this.fragment.labelAdapter.notifyDataSetChanged();
            AudioClipActivity clipActivity = this.fragment.clipActivity;
            if (clipActivity != null) {
                clipActivity.selectLabel(selectedLabel);
            }
        }
        // Stored on every click, repeats included, so the next click compares against it.
        this.fragment.selectedIndex = position;
    }
}
