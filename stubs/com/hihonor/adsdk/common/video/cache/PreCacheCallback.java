// Stand-in for the Honor ad SDK (not served): PreCacheCallback, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.cache;

public interface PreCacheCallback {
}
