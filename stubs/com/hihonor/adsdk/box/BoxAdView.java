// Stand-in for the Honor ad SDK (not served): BoxAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.box;

public class BoxAdView extends android.widget.FrameLayout {
    public BoxAdView(android.content.Context p0) {
        super(p0);
    }
}
