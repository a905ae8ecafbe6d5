/*
 * Target whose resource callback d posts itself as message 1 to a main-looper Handler, but only
 * when its request field d is non-null and reports complete; the placeholder callback c does
 * nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class ImageTargetBinder extends es {

    public static final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback(0));
    public final ListenerHolder requestManager;

    public ImageTargetBinder(ListenerHolder listenerHolder) {
        this.requestManager = listenerHolder;
    }

    @Override
    public final void c(Drawable placeholder) {
    }

    @Override
    public final void d(Object obj) {
        Request2 request = this.d;
        if (request != null && request.isComplete()) {
            handler.obtainMessage(1, this).sendToTarget();
        }
    }
}
