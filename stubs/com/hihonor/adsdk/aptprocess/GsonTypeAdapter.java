// Stand-in for the Honor ad SDK (not served): GsonTypeAdapter, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.aptprocess;

public class GsonTypeAdapter {
    public GsonTypeAdapter() {
    }
}
