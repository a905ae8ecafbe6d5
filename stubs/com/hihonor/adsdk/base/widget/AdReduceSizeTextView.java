// Stand-in for the Honor ad SDK (not served): AdReduceSizeTextView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget;

public class AdReduceSizeTextView extends android.widget.TextView {
    public AdReduceSizeTextView(android.content.Context p0) {
        super(p0);
    }
    public java.lang.String setText(java.lang.String p0) {
        return null;
    }
    public void setMaxWidth(int p0) {
    }
    public static void a(com.hihonor.adsdk.base.widget.AdReduceSizeTextView p0) {
    }
}
