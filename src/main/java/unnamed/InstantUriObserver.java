/*
 * Watches one content URI and, on its first matching change notification, queries that URI. It
 * passes the cursor, or null if the query throws, to the callback together with the stored params,
 * then unregisters itself. Notifications run on a shared "instant_callback" HandlerThread, which
 * is started lazily under LOCK and restarted if it has died.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.oplus.instant.router.callback.Callback;

import java.util.HashMap;

public final class InstantUriObserver extends ContentObserver {

    public static final Object LOCK = new Object();

    public static Handler backgroundHandler;
    public static HandlerThread handlerThread;

    public final Context context;
    public final HashMap params;
    public final Callback callback;
    public final Uri uri;

    public InstantUriObserver(Context context, HashMap params, Callback callback, Uri uri) {
        super(getBackgroundHandler());
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.uri = uri;
    }

    /**
     * Starts the shared "instant_callback" thread if it is not running and returns its handler.
     */
    private static Handler getBackgroundHandler() {
        synchronized (LOCK) {
            if (handlerThread == null || !handlerThread.isAlive()) {
                handlerThread = new HandlerThread("instant_callback");
                handlerThread.start();
                Looper looper = handlerThread.getLooper();
                // HandlerThread.getLooper returns null if the thread is not alive; the fallback
                // Handler binds to the calling thread's looper.
                backgroundHandler = looper != null ? new Handler(looper) : new Handler();
            }
            return backgroundHandler;
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        // Notifications for other URIs are ignored, and the observer stays registered for them.
        if ((this.uri == null || !this.uri.equals(uri)) || context == null) {
            return;
        }
        if (callback != null) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
            } catch (Throwable e) {
                AppHelper.logError("RequestUtil", e);
            }
            // The cursor is handed to the callback and is not closed here.
            callback.onResponse(params, cursor);
        }
        context.getContentResolver().unregisterContentObserver(this);
    }


    @Override
    public final void onChange(boolean selfChange) {
        if (this.uri != null) {
            onChange(selfChange, this.uri);
        } else if (context != null) {
            context.getContentResolver().unregisterContentObserver(this);
        }
    }
}
