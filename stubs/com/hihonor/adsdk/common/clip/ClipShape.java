// Stand-in for the Honor ad SDK (not served): ClipShape, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.clip;

public interface ClipShape {
    default void setSize(float p0, float p1) {
    }
    default void setRadius(float p0) {
    }
}
