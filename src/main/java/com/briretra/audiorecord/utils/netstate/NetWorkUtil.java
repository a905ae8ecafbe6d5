package com.briretra.audiorecord.utils.netstate;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The current network type, and the registration of the app's network-change receiver. */
public class NetWorkUtil {
    public enum NetType {
        WIFI, CMNET, CMWAP, noneNet
    }

    private static NetworkStateReceiver receiver;

    public static NetType getAPNType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.noneNet;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        String extra = info.getExtraInfo();
        if (extra != null && extra.toLowerCase().equals("cmnet")) {
            return NetType.CMNET;
        }
        return NetType.CMWAP;
    }

    public static String getNetStr(NetType type) {
        switch (type) {
            case WIFI:
                return "WIFI";
            case CMNET:
            case CMWAP:
                return "移动网络";
            default:
                return "无网络";
        }
    }

    public static void init(Context context) {
        if (receiver == null) {
            receiver = new NetworkStateReceiver();
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static void unRegister(Context context) {
        if (receiver != null) {
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
            }
            receiver = null;
        }
    }
}
