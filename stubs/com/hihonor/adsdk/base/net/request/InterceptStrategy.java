// Stand-in for the Honor ad SDK (not served): InterceptStrategy, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.net.request;

public interface InterceptStrategy {
    default boolean isIntercept() {
        return false;
    }
}
