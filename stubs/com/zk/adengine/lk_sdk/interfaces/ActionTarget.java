// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// an element that actions act on by name.
package com.zk.adengine.lk_sdk.interfaces;

public interface ActionTarget {
    String getName();

    void applyToggle(String value);

    void setCaption(String value);

    void setLabel(String value);
}
