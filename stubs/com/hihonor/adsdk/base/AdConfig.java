// Stand-in for the Honor ad SDK (not served): AdConfig, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base;

public class AdConfig {
    public static boolean FAKE_CLICK_DETECT_ENABLED;
    public static int FAKE_CLICK_STACK_DEPTH;
    public static int FAKE_CLICK_STRATEGY;
    public AdConfig() {
    }
}
