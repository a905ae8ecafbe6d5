// Stand-in for the Honor ad SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.interstitial.e;

public class a_2 {
    public a_2() {
    }
    public static void j(com.hihonor.adsdk.interstitial.e.a_2 p0, android.view.ViewGroup.MarginLayoutParams p1) {
    }
}
