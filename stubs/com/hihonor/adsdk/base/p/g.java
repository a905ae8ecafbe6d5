// Stand-in for the Honor ad SDK (not served): g, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.p;

public interface g {
    void hnadsa(java.util.List list);
}
