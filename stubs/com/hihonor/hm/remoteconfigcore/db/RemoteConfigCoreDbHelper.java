// Stand-in for the Honor analytics/config SDK (not served): RemoteConfigCoreDbHelper, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.db;

public class RemoteConfigCoreDbHelper {
    public RemoteConfigCoreDbHelper() {
    }
    public RemoteConfigCoreDbHelper(android.app.Application p0, java.lang.String p1) {
    }
    public void clear() {
    }
    public void insertAll(java.util.List p0) {
    }
    public java.util.List<ConfigItem> getAll() {
        return new java.util.ArrayList<>();
    }
}
