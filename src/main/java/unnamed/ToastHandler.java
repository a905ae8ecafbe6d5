package unnamed;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the toasts ToastHolder posts (message 1 with the text): a new toast replaces the one on
 * screen. Long texts stay longer.
 */
public final class ToastHandler extends Handler {
    public Application application;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public ToastStyle style;
    /** Distance of the toast from its gravity edge, in pixels. */
    public int yOffset;
    private CustomToast toast;

    public ToastHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || !(msg.obj instanceof CharSequence) || application == null || style == null) {
            return;
        }
        CharSequence text = (CharSequence) msg.obj;
        if (toast != null) {
            toast.cancel();
        }
        CustomToast next = new CustomToast(application);
        next.setView(style.createView(application));
        next.setText(text);
        next.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        next.setGravity(style.getGravity(), 0, yOffset);
        next.show();
        toast = next;
    }
}
