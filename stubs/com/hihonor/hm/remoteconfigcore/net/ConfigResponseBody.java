// Stand-in for the Honor analytics/config SDK (not served): ConfigResponseBody, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.net;

public class ConfigResponseBody {
    public ConfigResponseBody() {
    }
    public int getStatusCode() {
        return 0;
    }
    public void getStatusMessage() {
    }
    public java.lang.Object getConfigItems() {
        return null;
    }
    public int getConfigVersion() {
        return 0;
    }
}
