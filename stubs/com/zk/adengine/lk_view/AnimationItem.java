// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// one frame of an animation: its bitmap and encoded data.
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;

public class AnimationItem {
    public Bitmap bitmap;
    public byte[] data;
    public boolean released;
}
