package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * The preview player's messages on the audio choosing screen (MediaPlayerWrapper): 2 prepared
 * (obj = duration), 1 position (obj = ms), 0 finished, -28 error (a 0 follows it).
 */
public final class HandlerCallback implements Handler.Callback {
    public final EditChooseActivity activity;

    public HandlerCallback(EditChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        EditChooseActivity activity = this.activity;
        int position = activity.playingPosition;
        Music music = position != -1 && activity.filteredMusic.size() > position ? activity.filteredMusic.get(position) : null;
        switch (message.what) {
            case -28:
                ToastUtil.s(activity.getString(R.string.toast_audio_play_error));
                break;
            case 0:
                activity.resetPlayingItem();
                activity.isPlaying = false;
                break;
            case 1:
                if (music != null && activity.isPlaying) {
                    music.setPlayProgress((Integer) message.obj);
                    activity.localAudioAdapter.notifyItemChanged(position);
                }
                break;
            case 2:
                if (music != null) {
                    music.setMaxProgress((Integer) message.obj);
                }
                break;
            default:
                break;
        }
        return false;
    }
}
