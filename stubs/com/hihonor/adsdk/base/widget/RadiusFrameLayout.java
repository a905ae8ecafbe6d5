// Stand-in for the Honor ad SDK (not served): RadiusFrameLayout, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget;

public class RadiusFrameLayout extends android.widget.FrameLayout {
    public RadiusFrameLayout(android.content.Context p0) {
        super(p0);
    }
    public void setBackground(android.graphics.drawable.GradientDrawable p0) {
    }
}
