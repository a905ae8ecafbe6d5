// Stand-in for the Honor ad SDK (not served): ClickStrategy, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.detect;

public interface ClickStrategy {
    default DetectResult detect() {
        return null;
    }
    default void reset() {
    }
}
