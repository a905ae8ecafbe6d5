// Stand-in for the Honor ad SDK (not served): n, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.download;

public class n {
    public n() {
    }
}
