// Stand-in for the Honor ad SDK (not served): InterstitialActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.interstitial;

public class InterstitialActivity extends android.app.Activity {
    public InterstitialActivity() {
    }
    public static void c(com.hihonor.adsdk.interstitial.InterstitialActivity p0) {
    }
}
