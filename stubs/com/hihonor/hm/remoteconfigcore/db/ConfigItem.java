// Stand-in for the Honor analytics/config SDK (not served): ConfigItem, only the members its callers use; it does no work of its own.
package com.hihonor.hm.remoteconfigcore.db;

public class ConfigItem {
    public ConfigItem() {
    }
}
