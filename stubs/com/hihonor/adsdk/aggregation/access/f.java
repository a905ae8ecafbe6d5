// Stand-in for the Honor ad SDK (not served): f, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.aggregation.access;

public interface f {
    void a();
}
