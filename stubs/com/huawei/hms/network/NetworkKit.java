// Stand-in for the HMS network kit (not served): the audio editor's dubbing engine only asks it to
// drop pooled connections; no pool is kept here.
package com.huawei.hms.network;

public final class NetworkKit {
    private static final NetworkKit INSTANCE = new NetworkKit();

    private NetworkKit() {
    }

    public static NetworkKit getInstance() {
        return INSTANCE;
    }

    public void evictAllConnections() {
    }
}
