// Stand-in for the Pangle/CSJ ad SDK (not served): no network; every load reports "no ad".
package com.bytedance.sdk.openadsdk;

/** Mediation side of a loaded ad. */
public interface MediationAdManager {
    void destroy();
}
