/*
 * Handles a tap on a label in the edit fragment's list. A new selection marks only that label,
 * refreshes the list, points the activity's mark view at it and seeks playback to it. Tapping the
 * already selected position changes nothing but rewrites selectedPosition.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditLabelFragment;
import com.briretra.audiorecord.widget.AudioMarkView;
import com.briretra.audiorecord.widget.AudioWaveLayout;

import java.util.ArrayList;

public final class EditLabelItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final EditLabelFragment fragment;

    public EditLabelItemClickListener(EditLabelFragment editLabelFragment) {
        this.fragment = editLabelFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        EditLabelFragment labelFragment = this.fragment;
        // position must index labelInfos, or get throws IndexOutOfBoundsException.
        if (labelFragment.selectedPosition != position) {
            // Only the clicked label stays marked
            ArrayList<LabelInfo> labels = labelFragment.labelInfos;
            for (LabelInfo info : labels) {
                // Playing is cleared too, so no other label keeps a playing state after the
                // switch.
                info.setClicked(false);
                info.setPlaying(false);
            }
            LabelInfo selectedInfo = labelFragment.labelInfos.get(position);
            selectedInfo.setClicked(true);
            labelFragment.labelAdapter.notifyDataSetChanged();
            AudioEditActivity audioEditActivity = labelFragment.editActivity;
            if (audioEditActivity != null) {
                AudioWaveLayout audioWaveLayout = audioEditActivity.waveLayout;
                // The mark view is updated only when both the wave layout and the mark view exist,
                // but seeking still happens without them.
                if (!(audioWaveLayout == null || audioWaveLayout.markView == null)) {
                    AudioMarkView audioMarkView = audioWaveLayout.markView;
                    audioMarkView.selectedLabel = selectedInfo;
                    audioMarkView.invalidate();
                }
                labelFragment.editActivity.seekToLabel(selectedInfo);
            }
        }
        // Stored on every click, so a repeat tap on the same item takes the path that changes
        // nothing.
        labelFragment.selectedPosition = position;
    }
}
