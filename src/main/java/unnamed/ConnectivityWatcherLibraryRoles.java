package unnamed;

import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Roles of CacheEditor moved out of it: the image loader's (Glide) network watcher on
 * API 24+ (created only by the left-out DownloadTrackerLibraryRoles) and the pay SDK's (Alipay)
 * one-shot JavaScript bridge callback on its minified bridge. Nothing in the app creates them.
 * Left out of the build.
 */
final class ConnectivityWatcherLibraryRoles {
    static final class NetworkWatcher implements ConnectivityListener {
        boolean connected;
        final Object owner;
        final Object reference;
        final Object target;

        NetworkWatcher(LazyServiceHolder serviceHolder, NetworkChangeListener listener) {
            this.target = new ConnectivityCallback(this);
            this.owner = serviceHolder;
            this.reference = listener;
        }

        @Override
        public final boolean a() {
            // Seeds connected with the current state before network callbacks start.
            this.connected = ((ConnectivityManager) ((LazyServiceHolder) this.owner).getConnectivityManager()).getActiveNetwork() != null;
            try {
                ((ConnectivityManager) ((LazyServiceHolder) this.owner).getConnectivityManager()).registerDefaultNetworkCallback((ConnectivityCallback) this.target);
                return true;
            } catch (RuntimeException e) {
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e);
                }
                return false;
            }
        }

        @Override
        public final void b() {
            ConnectivityCallback connectivityCallback = (ConnectivityCallback) this.target;
            ((ConnectivityManager) ((LazyServiceHolder) this.owner).getConnectivityManager()).unregisterNetworkCallback(connectivityCallback);
        }
    }

    static final class BridgeCallback {
        boolean connected;
        final Object owner;
        final Object reference;
        final Object target;

        BridgeCallback(com.alipay.sdk.m.c0.e bridge, String action, String callbackId) {
            this.connected = false;
            this.reference = new WeakReference<>(bridge);
            this.owner = action;
            this.target = callbackId;
        }

        public final void c(JSONObject jSONObject) {
            // Fires at most once, because connected is set before the call. Results are also dropped
            // once the bridge has been collected.
            if (!this.connected) {
                WeakReference weakReference = (WeakReference) this.reference;
                com.alipay.sdk.m.c0.e bridge = weakReference == null ? null : (com.alipay.sdk.m.c0.e) weakReference.get();
                if (bridge != null) {
                    this.connected = true;
                    String str = (String) this.target;
                    if (TextUtils.isEmpty(str)) {
                        str = "";
                    }
                    // Single quotes are stripped from both values because each is placed inside a
                    // single-quoted JavaScript string.
                    String replace = str.replace("'", "");
                    String jSONObject2 = jSONObject.toString();
                    jSONObject2 = TextUtils.isEmpty(jSONObject2) ? "" : jSONObject2.replace("'", "");
                    bridge.b(MiscHelpers.concatFive("javascript:window.AlipayJSBridge.callBackFromNativeFunc('", replace, "','", jSONObject2, "');"));
                }
            }
        }
    }

    /**
     * primary is sent as "random". A JSONException skips the callback entirely, so the receiver
     * hears nothing. ActionHandler's bridge reply, moved here with the bridge callback it calls.
     */
    static void sendResponse(Object primary, Object secondary, boolean z, JSONObject jSONObject, String str) {
        BridgeCallback contextRefManager;
        try {
            contextRefManager = (BridgeCallback) secondary;
            contextRefManager.c(new JSONObject().put("success", z).put("random", (String) primary).put("code", jSONObject).put("status", str));
        } catch (JSONException unused) {
        }
    }
}
