/*
 * Updates a music list screen from playback messages keyed on message.what. Code -28 shows an
 * error toast and resets the current row, 0 resets it silently, 1 carries a progress value, and 2
 * marks the row playing with the player's duration as its maximum. Any other code logs its
 * payload. Each branch edits the list entry at playingPosition and redraws only that adapter row.
 * Every path returns false, so the Handler still runs its own handleMessage afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.MusicDetailActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

public final class PlaybackMessageHandler implements Handler.Callback {
    public final MusicDetailActivity activity;

    public PlaybackMessageHandler(MusicDetailActivity musicDetailActivity) {
        this.activity = musicDetailActivity;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int what = message.what;
        MusicDetailActivity musicDetailActivity = this.activity;
        // -28 is tested first, but its branch sits at the end of the method.
        if (what != -28) {
            if (what != 0) {
                if (what != 1) {
                    if (what != 2) {
                        // Any unlisted code logs its payload, if present, and clears the playing flag.
                        Object payload = message.obj;
                        if (payload != null) {
                            LogUtil.e(payload.toString());
                        }
                        musicDetailActivity.playing = false;
                        return false;
                    }
                    // Code 2 needs a selected row plus list, adapter and player; if any is missing
                    // it falls through to return false and leaves the playing flag unchanged.
                    int position = musicDetailActivity.playingPosition;
                    if (position != -1) {
                        ArrayList arrayList = musicDetailActivity.musicList;
                        // The position must also lie within the list, or get throws
                        // IndexOutOfBoundsException.
                        if (arrayList != null && musicDetailActivity.adapter != null && musicDetailActivity.player != null) {
                            ((MusicInfo) arrayList.get(position)).setMaxProgress((int) musicDetailActivity.player.getDuration());
                            ((MusicInfo) musicDetailActivity.musicList.get(musicDetailActivity.playingPosition)).setPlaying(true);
                            musicDetailActivity.adapter.notifyItemChanged(musicDetailActivity.playingPosition);
                            return false;
                        }
                    }
                } else {
                    // Code 1 expects an Integer in message.obj; null or another type throws here,
                    // before the playing check. Example: obj 4500 while playing at position 3 sets
                    // row 3's progress to 4500 and redraws row 3.
                    int progress = ((Integer) message.obj).intValue();
                    // Progress is dropped unless the playing flag is set, so a progress message
                    // arriving after code 0, -28 or an unlisted code has cleared the flag leaves
                    // the row untouched.
                    if (musicDetailActivity.playing) {
                        int position = musicDetailActivity.playingPosition;
                        if (position != -1) {
                            ArrayList progressMusicList = musicDetailActivity.musicList;
                            if (progressMusicList != null && musicDetailActivity.adapter != null) {
                                ((MusicInfo) progressMusicList.get(position)).setPlayProgress(progress);
                                musicDetailActivity.adapter.notifyItemChanged(musicDetailActivity.playingPosition);
                            }
                        }
                    }
                }
                return false;
            }
            // Code 0 resets the row's progress to 0 and its playing state to false, then clears
            // the flag even when no row is selected.
            int position = musicDetailActivity.playingPosition;
            if (position != -1) {
                ArrayList completedMusicList = musicDetailActivity.musicList;
                if (completedMusicList != null && musicDetailActivity.adapter != null) {
                    ((MusicInfo) completedMusicList.get(position)).setPlayProgress(0);
                    ((MusicInfo) musicDetailActivity.musicList.get(musicDetailActivity.playingPosition)).setPlaying(false);
                    musicDetailActivity.adapter.notifyItemChanged(musicDetailActivity.playingPosition);
                }
            }
            musicDetailActivity.playing = false;
            return false;
        }
        // Code -28 shows the error toast, then performs the same reset as code 0.
        ToastUtil.s(musicDetailActivity.getString(R.string.toast_audio_play_error));
        int position = musicDetailActivity.playingPosition;
        if (position != -1) {
            ArrayList failedMusicList = musicDetailActivity.musicList;
            if (failedMusicList != null && musicDetailActivity.adapter != null) {
                ((MusicInfo) failedMusicList.get(position)).setPlayProgress(0);
                ((MusicInfo) musicDetailActivity.musicList.get(musicDetailActivity.playingPosition)).setPlaying(false);
                musicDetailActivity.adapter.notifyItemChanged(musicDetailActivity.playingPosition);
            }
        }
        musicDetailActivity.playing = false;
        return false;
    }
}
