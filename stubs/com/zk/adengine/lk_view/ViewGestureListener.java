// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the gesture listener of the root view: taps and scrolls go to the ad's gesture listener.
package com.zk.adengine.lk_view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final AdViewController controller;

    public ViewGestureListener(AdViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (controller.adContext.gestureListener != null) {
            controller.adContext.gestureListener.onTouchDown(e, (int) e.getX(), (int) e.getY());
        }
        return true;
    }
}
