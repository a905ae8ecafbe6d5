// Stand-in for the Honor ad SDK (not served): BaseAdViewHolder, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.widget.render.holder;

public class BaseAdViewHolder {
    public com.hihonor.adsdk.base.widget.base.AdFlagCloseView adFlagCloseView;
    public android.view.View rootView;
    public BaseAdViewHolder() {
    }
    public BaseAdViewHolder(android.view.View p0) {
    }
    public com.hihonor.adsdk.base.widget.download.HnDownloadButton findView(int p0) {
        return null;
    }
    public android.view.View getItemView() {
        return null;
    }
}
