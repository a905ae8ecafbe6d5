package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;

/**
 * Callback of the image recording screen's main-thread handler. The screen only posts delayed
 * tasks to that handler and sends it no messages, so none is consumed here.
 */
public final class MessageCallback implements Handler.Callback {
    public final RecordImageActivity activity;

    public MessageCallback(RecordImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
