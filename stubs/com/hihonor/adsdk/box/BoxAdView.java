// Stand-in for the Honor ad SDK (not served): BoxAdView, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.box;

public class BoxAdView {
    public BoxAdView() {
    }
}
