// Stand-in for the Honor analytics/config SDK (not served): ConfigResponseBody, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.net;

import com.hihonor.hm.remoteconfigcore.db.ConfigItem;

public class ConfigResponseBody {
    public ConfigResponseBody() {
    }
    public int getStatusCode() {
        return 0;
    }
    public java.lang.String getStatusMessage() {
        return null;
    }
    public java.util.List<ConfigItem> getConfigItems() {
        return new java.util.ArrayList<>();
    }
    public int getConfigVersion() {
        return 0;
    }
}
