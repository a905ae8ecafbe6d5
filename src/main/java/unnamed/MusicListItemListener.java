/*
 * Handles music list adapter callbacks for a MusicListFragment. Selecting an item reports a "down"
 * action for that item. A seek bar update moves the fragment's player to the bar's progress, but
 * only once the player is prepared and a path is present.
 */
package unnamed;

import android.widget.SeekBar;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.fragment.MusicListFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class MusicListItemListener implements MusicListAdapterCallback {
    public final MusicListFragment fragment;

    public MusicListItemListener(MusicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMusicSelected(MusicInfo musicInfo) {
        this.fragment.reportMusicAction("down", musicInfo);
    }

    @Override
    public final void onSeekProgress(SeekBar seekBar, String audioPath) {
        MusicListFragment fragment = this.fragment;
        // The prepared check runs first, so an unprepared player resets the bar to 0 even when the
        // path is also empty.
        if (!fragment.player.prepared) {
            ToastUtil.s(fragment.getString(R.string.toast_play_buffer));
            seekBar.setProgress(0);
            return;
        }
        int progress = seekBar.getProgress();
        if (AudioUtil.isNullOrEmpty(audioPath)) {
            ToastUtil.s(fragment.getString(R.string.toast_content_split_nopath));
            // When AudioUtil.isNullOrEmpty holds for the path, message -28 is posted to the
            // fragment's handler and no seek happens.
            fragment.handler.sendEmptyMessage(-28);
            return;
        }
        fragment.player.seekTo(progress);
        // isPlaying is set only after a successful seek, never on either early return.
        fragment.isPlaying = true;
    }
}
