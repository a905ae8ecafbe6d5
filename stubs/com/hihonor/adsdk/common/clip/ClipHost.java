// Stand-in for the Honor ad SDK (not served): ClipHost, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.clip;

public class ClipHost {
    public ClipHost() {
    }
    public android.view.View getView() {
        return null;
    }
    public int[] getIndices() {
        return null;
    }
    public float[] getVertices() {
        return null;
    }
    public int[] getEdges() {
        return null;
    }
    public int getSize() {
        return 0;
    }
    public int getMode() {
        return 0;
    }
}
