package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.ui.fragment.LabelFragment;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditLabelFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Taps on a label row's content and delete button, in the clip screen's label tab (LabelFragment)
 * or the editor's (EditLabelFragment): the content opens the label's edit dialog; the delete button
 * removes the label from the list and the waveform and keeps it for the screen's save, which deletes
 * it from the database (LabelFragment.labelCache, EditLabelFragment.expiredLabels).
 */
public final class LabelItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final LabelFragment labelFragment;
    public final EditLabelFragment editFragment;

    public LabelItemChildClickListener(LabelFragment fragment) {
        this.labelFragment = fragment;
        this.editFragment = null;
    }

    public LabelItemChildClickListener(EditLabelFragment fragment) {
        this.labelFragment = null;
        this.editFragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<LabelInfo> labels = labelFragment != null ? labelFragment.labels : editFragment.labelInfos;
        if (labels == null || position < 0 || position >= labels.size()) {
            return;
        }
        LabelInfo label = labels.get(position);
        if (view.getId() == R.id.item_label_content) {
            if (labelFragment != null) {
                LabelFragment.showEditDialog(labelFragment, label);
            } else {
                EditLabelFragment.showLabelDialog(editFragment, label);
            }
        } else if (view.getId() == R.id.item_label_del) {
            (labelFragment != null ? labelFragment.labelCache : editFragment.expiredLabels).add(label);
            labels.remove(position);
            adapter.notifyDataSetChanged();
            if (labelFragment != null) {
                labelFragment.selectedIndex = -1;
                if (labelFragment.clipActivity != null && labelFragment.clipActivity.mWaveformView != null) {
                    labelFragment.clipActivity.mWaveformView.setLabelList(labelFragment.labels);
                }
                labelFragment.noDataView.setVisibility(labels.isEmpty() ? View.VISIBLE : View.GONE);
            } else {
                editFragment.selectedPosition = -1;
                if (editFragment.editActivity != null && editFragment.editActivity.waveLayout != null) {
                    editFragment.editActivity.waveLayout.setLabelList(editFragment.labelInfos);
                }
                editFragment.noDataView.setVisibility(labels.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
