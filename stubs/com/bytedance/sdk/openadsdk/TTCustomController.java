// Stand-in for the Pangle/CSJ ad SDK (not served): no network; every load reports "no ad".
package com.bytedance.sdk.openadsdk;

/** Privacy switches an app hands to the SDK; the stand-in reads none of them. */
public abstract class TTCustomController {
}
