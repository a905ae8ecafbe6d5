// Stand-in for the Honor ad SDK (not served): h, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.base;

public interface h {
    default void hnadsa(java.lang.Object p0) {
    }
}
