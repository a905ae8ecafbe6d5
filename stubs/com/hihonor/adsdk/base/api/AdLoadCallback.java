// Stand-in for the Honor ad SDK (not served): AdLoadCallback, only the members its callers use: the load parameters as a provider
// hands them to the loader it creates.
package com.hihonor.adsdk.base.api;

public class AdLoadCallback<T> extends AdLoadParams<T> {
    public AdLoadCallback() {
    }
}
