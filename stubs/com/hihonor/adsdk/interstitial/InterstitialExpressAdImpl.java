// Stand-in for the Honor ad SDK (not served): InterstitialExpressAdImpl, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.interstitial;

public class InterstitialExpressAdImpl {
    public InterstitialExpressAdImpl() {
    }
}
