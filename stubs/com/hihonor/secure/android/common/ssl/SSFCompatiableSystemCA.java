// Stand-in for an Honor device SDK (not served): SSFCompatiableSystemCA, only the members its callers use; it does no work of its own.
package com.hihonor.secure.android.common.ssl;

public class SSFCompatiableSystemCA {
    public SSFCompatiableSystemCA() {
    }
    public static android.content.Context getInstance(android.content.Context p0) {
        return null;
    }
    public javax.net.ssl.X509TrustManager getX509TrustManager() {
        return null;
    }
}
