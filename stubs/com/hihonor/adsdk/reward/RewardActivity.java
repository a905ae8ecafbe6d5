// Stand-in for the Honor ad SDK (not served): RewardActivity, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.reward;

public class RewardActivity extends android.app.Activity {
    public RewardActivity() {
    }
    public static void i(com.hihonor.adsdk.reward.RewardActivity p0) {
    }
    public static void f(com.hihonor.adsdk.reward.RewardActivity p0) {
    }
}
