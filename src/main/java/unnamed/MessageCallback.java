package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Callback of a screen's main-thread handler (the image recording and coin recharge screens). The
 * screens only post delayed tasks to that handler and send it no messages, so none is consumed
 * here.
 */
public final class MessageCallback implements Handler.Callback {
    public final Activity activity;

    public MessageCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
