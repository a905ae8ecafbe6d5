package com.briretra.audiorecord.utils.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/** Receives connectivity changes and tells every registered observer (the open screens). */
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final ArrayList<NetChangeObserver> observers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkUtil.NetType type = NetWorkUtil.getAPNType(context);
        for (NetChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetWorkUtil.NetType.noneNet) {
                observer.onDisConnect();
            } else {
                observer.onConnect(type);
            }
        }
    }

    public static void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }

    public static int size() {
        return observers.size();
    }
}
