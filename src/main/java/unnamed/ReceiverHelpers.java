/*
 * Thin stateless wrappers over platform calls. They build a high-importance notification channel,
 * register broadcast receivers with RECEIVER_EXPORTED set, and request a network with a timeout.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;

public abstract class ReceiverHelpers
{
    public static NotificationChannel createNotificationChannel(String channelId) {
        return new NotificationChannel(channelId, "csj_install", NotificationManager.IMPORTANCE_HIGH);
    }

    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter inFilter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver. The returned
        // Intent is a matching sticky broadcast, or null if there is none.
        return context.registerReceiver(receiver, inFilter, Context.RECEIVER_EXPORTED);
    }

    public static Intent registerReceiverWithPermission(Context context, BroadcastReceiver receiver, IntentFilter inFilter, String permission, Handler handler) {
        return context.registerReceiver(receiver, inFilter, permission, handler, Context.RECEIVER_EXPORTED);
    }

    public static void requestNetworkCallback(ConnectivityManager connectivityManager, NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        // If no matching network appears within 5000 milliseconds, the callback's onUnavailable
        // runs.
        connectivityManager.requestNetwork(request, callback, 5000);
    }
}
