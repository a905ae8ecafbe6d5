package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Callback of a screen's main-thread handler (the image recording screen). The screen only posts
 * delayed tasks to that handler and sends it no messages, so none is consumed here.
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
