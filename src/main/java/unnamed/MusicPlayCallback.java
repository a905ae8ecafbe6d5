package unnamed;

import android.widget.SeekBar;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * Seek and selection events of a music item on the music detail screen (as MusicListItemListener
 * is for the music list tab).
 */
public final class MusicPlayCallback implements MusicListAdapterCallback {
    public final MusicDetailActivity activity;

    public MusicPlayCallback(MusicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMusicSelected(MusicInfo musicInfo) {
        activity.reportPlayState("down", musicInfo);
    }

    @Override
    public final void onSeekProgress(SeekBar seekBar, String audioPath) {
        // Seeking before the player is ready shows a toast and resets the bar to 0.
        if (!activity.player.prepared) {
            ToastUtil.s(activity.getString(R.string.toast_play_buffer));
            seekBar.setProgress(0);
            return;
        }
        if (AudioUtil.isNullOrEmpty(audioPath)) {
            ToastUtil.s(activity.getString(R.string.toast_content_split_nopath));
            activity.handler.sendEmptyMessage(-28);
            return;
        }
        activity.player.seekTo(seekBar.getProgress());
        activity.playing = true;
    }
}
