// Stand-in for the Honor ad SDK (not served): BaseAdViewHolder, the item view of an ad and the view lookups, main-thread handler and
// lifecycle its holders use; an ad click does nothing here (the ad loads of this stand-in answer no ad).
package com.hihonor.adsdk.base.widget.render.holder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BaseAdViewHolder {
    public com.hihonor.adsdk.base.widget.base.AdFlagCloseView adFlagCloseView;
    public View rootView;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public BaseAdViewHolder() {
    }

    public BaseAdViewHolder(View itemView) {
        this.rootView = itemView;
    }

    public <T extends View> T findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public View getItemView() {
        return rootView;
    }

    public void onAdClick(View view) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void detach() {
    }
}
