// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// told when a bitmap it waits for has loaded (rendering) or was recycled.
package com.zk.adengine.bitmap;

public interface BitmapListener {
    void onBitmapChanged(String key, float scale, boolean rendering);
}
