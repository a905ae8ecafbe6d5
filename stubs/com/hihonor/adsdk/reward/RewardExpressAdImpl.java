// Stand-in for the Honor ad SDK (not served): RewardExpressAdImpl, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.reward;

public class RewardExpressAdImpl {
    public RewardExpressAdImpl() {
    }
}
