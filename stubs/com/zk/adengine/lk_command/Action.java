// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a job on the UI thread: kind 9 sets up the root view's gestures and first frame task.
package com.zk.adengine.lk_command;

import android.view.GestureDetector;

import com.zk.adengine.lk_view.AdViewController;
import com.zk.adengine.lk_view.FrameTask;
import com.zk.adengine.lk_view.ViewGestureListener;

public class Action implements Runnable {
    public final Object target;
    public final int kind;

    public Action(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            AdViewController controller = (AdViewController) target;
            controller.gestureDetector = new GestureDetector(controller.getContext(), new ViewGestureListener(controller));
            controller.frameTasks.add(new FrameTask(controller, 0));
        } else if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
