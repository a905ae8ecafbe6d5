// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): a touch position.
package com.zk.adengine.lk_view;

public class r {
    public final float a;
    public final float b;

    public r(float x, float y) {
        this.a = x;
        this.b = y;
    }
}
