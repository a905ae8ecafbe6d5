/*
 * Handles playback messages for the stereo-mix screen and reads and changes the activity's playing
 * flag, playing index, clip list and adapter directly. what 1 carries the current play position,
 * stops the clip once it reaches its end time and applies the clip's volume. 0 marks the current
 * clip as stopped, -28 shows a play-error toast and resets, 2 is ignored, and any other code logs
 * msg.obj and resets. It always returns false, so the Handler still passes each message to its own
 * handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioStereoMixActivity;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

public final class MixMessageHandler implements Handler.Callback {

    public final AudioStereoMixActivity activity;

    public MixMessageHandler(AudioStereoMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ArrayList<WaveMixInfo> mixInfoList = activity.mixInfoList;
        switch (msg.what) {
            case 1:
                // For what 1, msg.obj must be an Integer, or the cast throws.
                int currentPosition = ((Integer) msg.obj).intValue();
                if (activity.isPlaying) {
                    // -1 means no clip is playing, so there is no list entry to check.
                    if (activity.playingPosition != -1) {
                        WaveMixInfo waveInfo = mixInfoList.get(activity.playingPosition);
                        if (currentPosition >= waveInfo.getEndTime()) {
                            activity.pausePlayback();
                            mixInfoList.get(activity.playingPosition).setPlaying(false);
                            activity.adapter.notifyItemChanged(activity.playingPosition);
                        }
                        // Volume is stored as a percentage, so 75 becomes 0.75f.
                        float volume = ((float) waveInfo.getVolume()) / 100.0f;
                        LogUtil.e("设置音量===" + volume);
                        try {
                            activity.player.setVolume(volume);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            case 2:
                break;
            default:
                Object error = msg.obj;
                if (error != null) {
                    LogUtil.e(error.toString());
                }
                activity.resetPlayback();
                break;
            case 0:
                // Clears the playing mark on the current row and refreshes only that row in the
                // adapter.
                if (activity.playingPosition != -1) {
                    mixInfoList.get(activity.playingPosition).setPlaying(false);
                    activity.adapter.notifyItemChanged(activity.playingPosition);
                }
                activity.isPlaying = false;
                break;
            case -28:
                ToastUtil.showString(activity.getString(R.string.toast_audio_play_error));
                activity.resetPlayback();
                break;
        }
        return false;
    }
}
