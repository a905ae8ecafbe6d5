// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the touch listener of an element.
package com.zk.adengine.lk_sdk.interfaces;

public interface AdViewListener {
    boolean consumesTouch();

    void onPress();

    void onRelease();

    void onCancel();

    void onLongPress();

    void onDragStart(float x, float y);

    void onDrag(float x, float y);

    boolean hitTest(float x, float y);
}
