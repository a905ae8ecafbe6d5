// Stand-in for the Honor ad SDK (not served): ExpandAsset, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class ExpandAsset {
    public ExpandAsset() {
    }
    public Img getExpandImage() {
        return null;
    }
    public Video getExpandVideo() {
        return null;
    }
}
