// Stand-in for the Honor ad SDK (not served): NetRequest, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net;

public class NetRequest {
    public NetRequest() {
    }
    public java.lang.Object getUrl() {
        return null;
    }
}
