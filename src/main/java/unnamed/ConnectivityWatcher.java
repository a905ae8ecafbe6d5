package unnamed;

import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * One class serves three roles, chosen by constructor: disk cache editor, network watcher, and
 * one-shot JavaScript bridge callback. What owner, reference and target hold depends on that
 * constructor.
 */
public final class ConnectivityWatcher implements ConnectivityListener {
    public boolean connected;
    public final Object owner;
    public final Object reference;
    public final Object target;

    public ConnectivityWatcher(DiskLruCache diskLruCache, CacheEntry cacheEntry) {
        this.target = diskLruCache;
        this.reference = cacheEntry;
        // An entry not yet readable gets one written flag per value; readable entries need none,
        // so owner stays null.
        this.owner = cacheEntry.readable ? null : new boolean[diskLruCache.valueCount];
    }

    public ConnectivityWatcher(LazyServiceHolder serviceHolder, NetworkChangeListener listener) {
        this.target = new ConnectivityCallback(this);
        this.owner = serviceHolder;
        this.reference = listener;
    }

    public ConnectivityWatcher(com.alipay.sdk.m.c0.e bridge, String action, String callbackId) {
        this.connected = false;
        this.reference = new WeakReference<>(bridge);
        this.owner = action;
        this.target = callbackId;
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

    public final void d() throws IOException {
        // Ends the edit without committing.
        DiskLruCache.completeEdit((DiskLruCache) this.target, this, false);
    }

    public final File e() {
        File file;
        DiskLruCache diskLruCache = (DiskLruCache) this.target;
        synchronized (diskLruCache) {
            CacheEntry cacheEntry = (CacheEntry) this.reference;
            // Only the editor that currently owns the entry may hand out its file.
            if (cacheEntry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // For a new entry, value 0 is flagged as written.
            if (!cacheEntry.readable) {
                ((boolean[]) this.owner)[0] = true;
            }
            // The directory is created so the caller can write the dirty file at once.
            file = cacheEntry.dirtyFiles[0];
            ((DiskLruCache) this.target).directory.mkdirs();
        }
        return file;
    }
}
