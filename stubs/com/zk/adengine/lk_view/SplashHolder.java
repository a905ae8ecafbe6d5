// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the layout listener of an interactive view (kind 0): reports its size to the ad's variables.
package com.zk.adengine.lk_view;

import android.view.ViewTreeObserver;

public class SplashHolder implements ViewTreeObserver.OnGlobalLayoutListener {
    public final InteractiveView view;
    public final int kind;

    public SplashHolder(InteractiveView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (view.name != null) {
            view.adContext.setVariable(view.name + ".actual_w", String.valueOf(view.getWidth()));
            view.adContext.setVariable(view.name + ".actual_h", String.valueOf(view.getHeight()));
        }
    }
}
