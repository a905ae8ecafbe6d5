// Stand-in for the Pangle/CSJ ad SDK (not served): no network; every load reports "no ad".
package com.bytedance.sdk.openadsdk;

/** Download progress of an app ad; the stand-in never downloads. */
public interface TTAppDownloadListener {
}
