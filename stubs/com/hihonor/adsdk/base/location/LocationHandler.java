// Stand-in for the Honor ad SDK (not served): LocationHandler, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.location;

public interface LocationHandler {
}
