// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// told when a variable the listener reads has a new value.
package com.zk.adengine.lk_variable;

public interface ValueListener {
    void onRefresh();
}
