// Stand-in for the Honor ad SDK (not served): Style, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class Style {
    public Style() {
    }
    public float getBorderRadius() {
        return 0f;
    }
}
