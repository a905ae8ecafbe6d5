// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a view job posted to the UI thread (kind 1: remove the view from the controller).
package com.zk.adengine.lk_view;

import android.view.View;

public class o implements Runnable {
    private final d controller;
    private final View view;
    private final int kind;

    public o(d controller, View view, int kind) {
        this.controller = controller;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            controller.removeView(view);
        }
    }
}
