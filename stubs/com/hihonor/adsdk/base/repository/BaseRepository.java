// Stand-in for the Honor ad SDK (not served): BaseRepository, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.repository;

public class BaseRepository {
    public BaseRepository() {
    }
    public void requestAdInfo(com.hihonor.adsdk.base.net.NetRequest p0, java.lang.Object p1, com.hihonor.adsdk.base.net.ResponseCallback2 p2) {
    }
    public java.lang.String getApiPath() {
        return null;
    }
    public boolean isV2Api() {
        return false;
    }
}
