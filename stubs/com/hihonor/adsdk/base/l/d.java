// Stand-in for the Honor ad SDK (not served): d, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.l;

public class d {
    public d() {
    }
    public java.lang.Object hnadse() {
        return null;
    }
}
