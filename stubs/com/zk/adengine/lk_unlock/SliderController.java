// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a slider element: its name and the track it reads.
package com.zk.adengine.lk_unlock;

import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class SliderController {
    public final AdContext engine;
    public String name;
    public final SliderView slider = new SliderView();

    public SliderController(AdContext engine) {
        this.engine = engine;
    }

    public boolean parse(XmlPullParser parser, String endTag) {
        name = parser.getAttributeValue(null, "name");
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
