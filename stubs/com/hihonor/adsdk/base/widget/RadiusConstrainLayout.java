// Stand-in for the Honor ad SDK (not served): RadiusConstrainLayout, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget;

public class RadiusConstrainLayout {
    public RadiusConstrainLayout() {
    }
    public void setRadius(float p0) {
    }
}
