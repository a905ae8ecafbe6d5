/*
 * Runs on a Handler and updates the mix screen's playback state from message codes. It reads and
 * writes the activity's shared fields: the playing row index, the pending-play flag, the item
 * list, the adapter and the player. An index of -1 means no row is playing, so row updates are
 * skipped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioMixActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class AudioMixHandler implements Handler.Callback {

    public final AudioMixActivity activity;

    public AudioMixHandler(AudioMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Codes: -28 is a play error, 0 ends playback of the current row, 2 is ignored, and 1
        // carries a position in obj; any other code stops playback.
        switch (message.what) {
            case -28:
                ToastUtil.s(activity.getString(R.string.toast_audio_play_error));
                activity.stopPlayback();
                break;
            // Clears the row's playing mark and redraws only that row.
            case 0: {
                if (activity.playingIndex != -1) {
                    activity.mixItems.get(activity.playingIndex).setPlaying(false);
                    activity.adapter.notifyItemChanged(activity.playingIndex);
                }
                activity.playPending = false;
            }
            break;
            case 2:
                break;
            case 1:
                // obj must be a boxed Integer here, or the cast throws.
                int value = (int) message.obj;
                if (activity.playPending && activity.playingIndex != -1) {
                    WaveMixInfo info = activity.mixItems.get(activity.playingIndex);
                    // Once the position reaches the item's end time, the player pauses and the row
                    // is unmarked, but the volume is still applied below.
                    if (value >= info.getEndTime()) {
                        if (activity.player != null && activity.playPending) {
                            activity.player.pause();
                            activity.playPending = false;
                            LogUtil.e("播放音乐暂停。。。。。。。。。。。。。");
                        }
                        activity.mixItems.get(activity.playingIndex).setPlaying(false);
                        activity.adapter.notifyItemChanged(activity.playingIndex);
                    }
                    // Volume is stored as a percentage, so 50 becomes 0.5f for the player.
                    float volume = (float) info.getVolume() / 100;
                    if (activity.player != null) {
                        activity.player.setVolume(volume);
                    }
                }
                break;
            // Logs the payload, if there is one, before stopping.
            default:
                Object payload = message.obj;
                if (payload != null) {
                    LogUtil.e(payload.toString());
                }
                activity.stopPlayback();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
