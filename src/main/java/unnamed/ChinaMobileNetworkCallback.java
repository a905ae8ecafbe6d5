/*
 * Waits for a requested network to become available and sends a prepared request over it on a
 * background thread, but only when that network has cellular transport. The constructor captures
 * everything the request needs: the bridge, the two names, the parameter map and the body.
 * onAvailable passes these unchanged to NetworkRequestTask, together with the Network that arrived
 * and a TaskRunnable4 built around this callback. A non-cellular network only produces a log line.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.HashMap;

public final class ChinaMobileNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final MobileNetworkBridge callback;
    public final ConnectivityManager connectivityManager;
    public final String bizName;
    public final String apiName;
    public final HashMap params;
    public final String body;

    public ChinaMobileNetworkCallback(MobileNetworkBridge bridge, ConnectivityManager connectivityManager, String str, String str2, HashMap hashMap, String str3) {
        this.callback = bridge;
        this.connectivityManager = connectivityManager;
        this.bizName = str;
        this.apiName = str2;
        this.params = hashMap;
        this.body = str3;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        AppRuntime.logInfo("mspl", "AlipayChinaMobileBridge checkNetworkAndRequest onAvailable");
        try {
            // only a cellular network can carry the request
            if (this.connectivityManager.getNetworkCapabilities(network).hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                TaskRunnable4 task = new TaskRunnable4(23, this, this);
                AppRuntime.logInfo("mspl", "AlipayChinaMobileBridge sendNetworkAsync");
                BackgroundExecutor.execute(new NetworkRequestTask(this.callback, network, this.bizName, this.apiName, this.params, this.body, task));
                return;
            }
            AppRuntime.logInfo("mspl", "AlipayChinaMobileBridge sendNetworkByWifiBridge net error ");
        } catch (Throwable th) {
            // Any failure is logged instead of being thrown into the connectivity callback,
            // including a null capabilities result for a network that has already gone.
            AppRuntime.logError(th);
        }
    }
}
