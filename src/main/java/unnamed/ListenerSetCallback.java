package unnamed;

import android.os.Message;

import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Type 9 of MessageRouter, moved out of it: the media player library's (ExoPlayer) own listener-set
 * message callback, which calls the library's private handler method. Nothing in the app creates
 * this type, and ExoPlayer's ListenerSet runs its own; left out of the build.
 */
final class ListenerSetCallback {
    static boolean handleMessage(Object target, Message message) {
        // The only branch whose return value comes from the target rather than a fixed
        // false.
        return ListenerSet.b((ListenerSet) target, message);
    }
}
