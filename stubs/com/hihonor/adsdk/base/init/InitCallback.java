// Stand-in for the Honor ad SDK (not served): InitCallback, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init;

public interface InitCallback {
    default void onResult() {
    }
}
