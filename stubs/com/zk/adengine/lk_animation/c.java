// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): a timer of the animation loop: started at a, period a(), told the elapsed time.
package com.zk.adengine.lk_animation;

public abstract class c {
    /** Start time (uptime ms). */
    public long a;
    /** Running. */
    public boolean b;

    /** The period in ms. */
    public abstract long a();

    /** Applies the animation at elapsed ms. */
    public abstract void b(long elapsed);
}
