// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// told when an expression's value changes.
package com.zk.adengine.lk_expression;

public interface ExpressionListener {
    void onChanged(String name, float value);
}
