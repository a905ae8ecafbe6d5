// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a job run on each frame: kind 0 keeps the root view drawing, kind 1 steps a particle animation.
package com.zk.adengine.lk_view;

public class FrameTask implements Runnable {
    public final Object target;
    public final int kind;

    public FrameTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((AnimationView) target).step();
        } else if (!((AdViewController) target).adContext.paused) {
            ((AdViewController) target).postInvalidateDelayed(((AdViewController) target).adContext.frameInterval);
        }
    }
}
