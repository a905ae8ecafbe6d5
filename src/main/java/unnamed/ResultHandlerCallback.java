package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.utils.TimeUtils;

/**
 * Poll handler of the audio-to-text screen: message 1002, sent 5 s after a "still converting"
 * answer, asks for the conversion state again without a loading dialog. It is also the screen's
 * player handler (MediaPlayerWrapper): 1 moves the bar and time to the play position, 0 (played to
 * the end) resets the controls.
 */
public final class ResultHandlerCallback implements Handler.Callback {
    public final AudioToTextActivity activity;

    public ResultHandlerCallback(AudioToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1002) {
            activity.refreshTranslateStatus();
            return true;
        }
        if (msg.what == 1 && activity.isPlaying) {
            activity.playProgress.setProgress((Integer) msg.obj);
            activity.playTime.setText(TimeUtils.toTime((Integer) msg.obj));
        } else if (msg.what == 0) {
            AudioToTextActivity.resetPlayerUi(activity);
        }
        return false;
    }
}
