// Stand-in for the Honor ad SDK (not served): d, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.k.a_2;

public interface d {
    default void hnadsa(java.lang.String p0) {
    }
}
