package com.briretra.audiorecord.utils.netstate;

/** Told by NetworkStateReceiver when the network connects or drops. */
public interface NetChangeObserver {
    void onConnect(NetWorkUtil.NetType type);

    void onDisConnect();
}
