// Stand-in for the Honor ad SDK (not served): HnDownloadButton, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.download;

public class HnDownloadButton extends android.widget.FrameLayout {
    public HnDownloadButton(android.content.Context p0) {
        super(p0);
    }
    public void setVisibility(int p0) {
    }
    public void setBaseAd(com.hihonor.adsdk.base.api.BaseAd p0, int p1) {
    }
}
