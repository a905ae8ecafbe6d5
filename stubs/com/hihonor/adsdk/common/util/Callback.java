// Stand-in for the Honor ad SDK (not served): Callback, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.util;

public interface Callback {
    default void call(java.lang.Object p0) {
    }
}
