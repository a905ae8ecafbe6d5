/*
 * Handles taps on child views inside a row of EditChooseActivity's audio list, reading and writing
 * the activity's fields directly. A play or info tap toggles preview playback. Stopping playback
 * clears only the tapped item, while starting it clears the play state of every filtered item and
 * starts the tapped one. A choose tap makes the tapped item the single selection, then refreshes
 * the affected rows and the next button.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.Iterator;

public final class EditChooseClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final EditChooseActivity activity;

    public EditChooseClickListener(EditChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Music cloudAudio;
        EditChooseActivity editChooseActivity = this.activity;
        if (view.getId() == R.id.item_audio_play || view.getId() == R.id.item_audio_info_layout) {
            // position indexes filteredMusic, the list currently shown, not the full collection.
            cloudAudio = editChooseActivity.filteredMusic.get(position);
            if (cloudAudio.isPlaying()) {
                editChooseActivity.pausePlayer();
                cloudAudio.setPlaying(false);
                cloudAudio.setPlayProgress(0);
            } else {
                // Every item is reset so that at most one row shows as playing.
                Iterator iterator = editChooseActivity.filteredMusic.iterator();
                while (iterator.hasNext()) {
                    Music next = (Music) iterator.next();
                    next.setPlaying(false);
                    next.setPlayProgress(0);
                }
                // The item is marked as playing even when its path is empty. In that case only a
                // toast appears, and playingPosition is still updated.
                cloudAudio.setPlaying(true);
                String path = cloudAudio.getPath();
                if (AudioUtil.isNullOrEmpty(path)) {
                    ToastUtil.showString(editChooseActivity.getString(R.string.toast_content_split_nopath));
                } else {
                    MediaPlayerWrapper defaultAudioPlayer = editChooseActivity.audioPlayer;
                    defaultAudioPlayer.prepareAsyncPlayback(path);
                    editChooseActivity.isPlaying = true;
                }
                editChooseActivity.playingPosition = position;
            }
            editChooseActivity.localAudioAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.item_choose_layout) {
            cloudAudio = editChooseActivity.filteredMusic.get(position);
            // Clearing first keeps the selection to one item. For example, with selectedPosition 3
            // and a tap on row 5, item 3 is unmarked and refreshed, item 5 is marked,
            // selectedItems holds only item 5 and selectedPosition becomes 5.
            editChooseActivity.selectedItems.clear();
            int lastPosition = editChooseActivity.selectedPosition;
            // -1 means nothing is selected yet. The size check avoids indexing past the list after
            // filtering has shrunk it.
            if (lastPosition != -1 && editChooseActivity.filteredMusic.size() > lastPosition) {
                editChooseActivity.filteredMusic.get(lastPosition).setClicked(false);
                editChooseActivity.localAudioAdapter.notifyItemChanged(editChooseActivity.selectedPosition);
            }
            cloudAudio.setClicked(true);
            editChooseActivity.selectedItems.add(cloudAudio);
            editChooseActivity.selectedPosition = position;
            RecyclerView.Adapter editChooseAdapter = editChooseActivity.chooseAdapter;
            if (editChooseAdapter != null) {
                editChooseAdapter.notifyDataSetChanged();
            }
            editChooseActivity.localAudioAdapter.notifyItemChanged(position);
            EditChooseActivity.updateNextButton(editChooseActivity);
        }
    }
}
