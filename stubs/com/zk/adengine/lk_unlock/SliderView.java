// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a slider's track geometry and its thumb.
package com.zk.adengine.lk_unlock;

import com.zk.adengine.lk_view.AdBaseView;

public class SliderView {
    public float startX, startY, directionX, directionY, trackLength = 1;
    public AdBaseView thumb;
}
