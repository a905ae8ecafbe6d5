// Stand-in for the Honor ad SDK (not served): e, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.video.n.i.e;

public class e {
    public e() {
    }
}
