// Stand-in for the Honor analytics/config SDK (not served): ConfigResponseBody, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.net;

public class ConfigResponseBody {
    public ConfigResponseBody() {
    }
    public boolean getStatusCode() {
        return false;
    }
    public void getStatusMessage() {
    }
    public java.lang.Object getConfigItems() {
        return null;
    }
    public java.lang.Object getConfigVersion() {
        return null;
    }
}
