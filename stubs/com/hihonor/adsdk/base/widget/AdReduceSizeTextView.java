// Stand-in for the Honor ad SDK (not served): AdReduceSizeTextView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget;

public class AdReduceSizeTextView {
    public AdReduceSizeTextView() {
    }
    public void setText(java.lang.String p0) {
    }
    public void setMaxWidth(int p0) {
    }
    public static void a(com.hihonor.adsdk.base.widget.AdReduceSizeTextView p0) {
    }
}
