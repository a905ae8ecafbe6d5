// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the decay state of a slider's fling.
package com.zk.adengine.lk_sdk;

public class FlingState {
    public float[] keyframes = new float[0];
    public int keyframeIndex;
    public float accumulatedOffset, decayStep, decayValue, stepDecrement;
}
