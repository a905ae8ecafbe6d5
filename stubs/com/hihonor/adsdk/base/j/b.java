// Stand-in for the Honor ad SDK (not served): b, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.j;

public interface b {
    void hnadsa(com.hihonor.adsdk.base.startapp.remote.b remoteConfig);
}
