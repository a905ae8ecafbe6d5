// Stand-in for the Honor ad SDK (not served): CustomRelativeLayout, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.dialog;

public class CustomRelativeLayout extends android.widget.RelativeLayout {
    public CustomRelativeLayout(android.content.Context p0) {
        super(p0);
    }
    public static interface a_2 {
    }
}
