// Stand-in for the Honor ad SDK (not served): d0, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.f;

public class d0 {
    public d0() {
    }
}
