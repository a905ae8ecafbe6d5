package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.smssdk.EventHandler;

/**
 * The phone-bind dialog's SMS SDK listener: each result is handed to the main thread as a message
 * (arg1 the event, arg2 the result, obj the data), where MessageDispatcher kind 16 updates the
 * dialog.
 */
public final class SmsMainThreadHandler extends EventHandler {
    public PhoneBindDialog dialog;
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageDispatcher(this, 16));

    @Override
    public final void afterEvent(int event, int result, Object data) {
        Message message = this.handler.obtainMessage();
        message.arg1 = event;
        message.arg2 = result;
        message.obj = data;
        this.handler.sendMessage(message);
    }
}
