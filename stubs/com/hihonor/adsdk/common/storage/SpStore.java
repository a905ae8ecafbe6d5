// Stand-in for the Honor ad SDK (not served): SpStore, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.storage;

public class SpStore {
    public SpStore() {
    }
}
