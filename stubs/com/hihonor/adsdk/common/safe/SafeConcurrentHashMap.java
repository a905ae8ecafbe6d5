// Stand-in for the Honor ad SDK (not served): SafeConcurrentHashMap, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.safe;

public class SafeConcurrentHashMap {
    public SafeConcurrentHashMap() {
    }
}
