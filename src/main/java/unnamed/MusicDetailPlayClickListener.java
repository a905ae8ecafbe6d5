/*
 * Toggles inline playback for one row of MusicDetailActivity's music list. The activity's
 * playingPosition field records which row is open, and -1 means none is. Tapping the open row
 * again pauses it or starts it. Tapping another row first closes and resets the previous row. It
 * then opens and starts the new row and stores its position.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;

public final class MusicDetailPlayClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MusicDetailActivity musicDetailActivity;

    public MusicDetailPlayClickListener(MusicDetailActivity musicDetailActivity) {
        this.musicDetailActivity = musicDetailActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        // The same row was tapped again, so this only switches between pause and play without
        // moving playingPosition.
        if (this.musicDetailActivity.playingPosition == position) {
            MusicInfo music = (MusicInfo)musicDetailActivity.musicList.get(musicDetailActivity.playingPosition);
            if (music.isPlaying()) {
                this.musicDetailActivity.pausePlayback();
                music.setPlaying(false);
                // Progress is cleared on pause rather than kept.
                music.setPlayProgress(0);
            } else {
                MusicDetailActivity.startPlayback
                        (
                                musicDetailActivity,
                                music.getMusic_url(),
                                music
                        );
            }

            adapter.notifyItemChanged(this.musicDetailActivity.playingPosition);
        } else {
            // With -1 there is no previous row to close; for example, a first tap at position 2
            // skips this block and only opens row 2.
            if (this.musicDetailActivity.playingPosition != -1) {
                MusicInfo music = (MusicInfo)musicDetailActivity.musicList.get(musicDetailActivity.playingPosition);
                music.setOpen(false);
                this.musicDetailActivity.pausePlayback();
                music.setPlaying(false);
                music.setPlayProgress(0);

                // The old row is redrawn here with the previous playingPosition, before that field
                // is overwritten at the end.
                adapter.notifyItemChanged(this.musicDetailActivity.playingPosition);
            }
            MusicInfo music = (MusicInfo)musicDetailActivity.musicList.get(position);
            music.setOpen(true);
            MusicDetailActivity.startPlayback(musicDetailActivity, music.getMusic_url(), music);
            adapter.notifyItemChanged(position);
            // Stored last, because the old row's reset above still needed the previous value.
            this.musicDetailActivity.playingPosition = position;
        }
    }
}
