// Stand-in for the Honor ad SDK (not served): RadiusConstrainLayout, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget;

public class RadiusConstrainLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public RadiusConstrainLayout(android.content.Context p0) {
        super(p0);
    }
    public void setRadius(float p0) {
    }
}
