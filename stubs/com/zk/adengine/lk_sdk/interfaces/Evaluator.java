// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a parser or function that turns its argument into a value.
package com.zk.adengine.lk_sdk.interfaces;

public interface Evaluator {
    Object evaluate(Object arg);
}
