// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// an image of known size whose bitmap may load later.
package com.zk.adengine.lk_interfaces;

import android.graphics.Bitmap;

public interface DigitImage {
    Bitmap getBitmap();

    int getWidth();

    int getHeight();
}
