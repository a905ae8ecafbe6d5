// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a group element: its children are read through the context's parsers.
package com.zk.adengine.lk_view;

import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

public class GroupNode extends AdBaseView {
    public GroupNode(AdContext adContext) {
        super(adContext);
    }

    public boolean parse(XmlPullParser parser, String tag) {
        parseBaseAttributes(parser);
        return parseChildren(parser, tag);
    }
}
