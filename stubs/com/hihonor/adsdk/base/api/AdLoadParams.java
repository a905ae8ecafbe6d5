// Stand-in for the Honor ad SDK (not served): AdLoadParams, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.api;

public class AdLoadParams {
    public AdLoadParams() {
    }
}
