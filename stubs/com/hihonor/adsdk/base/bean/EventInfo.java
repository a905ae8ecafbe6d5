// Stand-in for the Honor ad SDK (not served): EventInfo, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class EventInfo {
    public EventInfo() {
    }
    public void setPpsChannelInfo(java.lang.String p0) {
    }
    public void setExtraJson(java.lang.String p0) {
    }
    public void setNType(int p0) {
    }
    public void setPkgName(java.lang.String p0) {
    }
    public void setTime(long p0) {
    }
    public void setOaid(java.lang.Object p0) {
    }
}
