package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briretra.audiorecord.interfaces.ScreenListener;

/** Receives the screen on/off broadcasts for a ScreenListener and tells its listener. */
public final class ScreenStateReceiver extends BroadcastReceiver {
    public final ScreenListener screenListener;

    public ScreenStateReceiver(ScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ActionDispatcher5 listener = screenListener.listener;
        if (listener == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            listener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            listener.onScreenOff();
        }
    }
}
