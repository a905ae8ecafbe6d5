// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// one alpha key frame: the alpha at a time.
package com.zk.adengine.lk_animation;

import com.zk.adengine.lk_expression.Expression;

public class AlphaKeyFrame {
    public long time;
    public Expression value;
}
