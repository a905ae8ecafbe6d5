// Stand-in for the Honor ad SDK (not served): c, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.action;

public class c {
    public c() {
    }
}
