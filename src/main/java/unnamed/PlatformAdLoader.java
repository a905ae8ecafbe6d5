package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * One platform's ad request. The result goes to the owner's handler: 1001 with the ad, 1002 when
 * there is none (the owner tries the next platform), 1004 when the shown ad was closed.
 */
public abstract class PlatformAdLoader {
    public Handler handler;
    public String adId;

    /** Starts the request; a null context loads nothing. */
    public abstract void load(Context context);

    /** The ad was loaded: the owner keeps it (1001). */
    public void notifyLoaded(Object ad) {
        send(1001, ad);
    }

    /** No ad from this platform: the owner tries the next one (1002). */
    public void notifyFailed() {
        send(1002, null);
    }

    /** A reward ad ended; obj tells whether it was watched long enough (1003). */
    public void finishReward(boolean rewarded) {
        send(1003, rewarded);
    }

    /** The shown ad was closed (1004). */
    public void notifyClosed() {
        send(1004, null);
    }

    private void send(int what, Object payload) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, what, payload));
        }
    }
}
