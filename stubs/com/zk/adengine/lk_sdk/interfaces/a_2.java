// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): a view listener told of drag positions and taps.
package com.zk.adengine.lk_sdk.interfaces;

public interface a_2 {
    void a(float x, float y);

    void e();

    void g();
}
