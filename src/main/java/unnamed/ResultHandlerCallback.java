package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

/**
 * Poll handler of the audio-to-text screen: message 1002, sent 5 s after a "still converting"
 * answer, asks for the conversion state again without a loading dialog.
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
        return false;
    }
}
