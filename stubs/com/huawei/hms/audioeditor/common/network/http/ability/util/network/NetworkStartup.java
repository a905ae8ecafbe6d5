// Replacement for the audio-editor SDK's network watcher (not served): tells listeners when the
// device's default network comes or goes.
package com.huawei.hms.audioeditor.common.network.http.ability.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.common.network.NetworkUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NetworkStartup {
    private static final List<NetworkChangeListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static boolean registered;

    public interface NetworkChangeListener {
        void onNetworkChange();
    }

    private NetworkStartup() {
    }

    public static boolean isNetworkConn() {
        return NetworkUtil.isNetworkConnected();
    }

    public static synchronized void addNetworkChangeListener(NetworkChangeListener listener) {
        LISTENERS.add(listener);
        Context context = HAEApplication.getInstance().getAppContext();
        if (registered || context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListeners();
            }

            @Override
            public void onLost(Network network) {
                notifyListeners();
            }
        });
        registered = true;
    }

    public static void removeNetworkChangeListener(NetworkChangeListener listener) {
        LISTENERS.remove(listener);
    }

    private static void notifyListeners() {
        for (NetworkChangeListener listener : LISTENERS) {
            listener.onNetworkChange();
        }
    }
}
