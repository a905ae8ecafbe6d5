// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// one particle of a particle animation: its bezier path, size and age.
package com.zk.adengine.lk_view;

import android.graphics.Point;
import android.graphics.Rect;

public class Particle {
    public float x, y, width, height, elapsed, lifetime;
    public Point start, end, control1, control2;
    public final Rect bounds = new Rect();
}
