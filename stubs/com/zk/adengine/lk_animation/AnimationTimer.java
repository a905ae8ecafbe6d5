// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// base of the element animations: parsed from XML, applied at a time of the frame loop.
package com.zk.adengine.lk_animation;

import org.xmlpull.v1.XmlPullParser;

public abstract class AnimationTimer {
    public abstract long getDuration();

    public abstract void applyAt(long time);

    public abstract boolean parse(XmlPullParser parser);
}
