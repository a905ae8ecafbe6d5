// Stand-in for the vivo ad SDK's public API (not served): no network; every ad load answers "no ad"; init succeeds.
package com.vivo.mobilead.model;

/** The app's privacy answers to the SDK; the stand-in collects nothing. */
public abstract class VCustomController {
    public boolean isCanUseLocation() { return true; }
    public VLocation getLocation() { return null; }
    public boolean isCanUsePhoneState() { return true; }
    public String getImei() { return null; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean isCanUseApplist() { return true; }
    public boolean isCanUseMac() { return true; }
    public boolean isCanUseIp() { return true; }
    public boolean isCanUseImsi() { return true; }
    public boolean isCanPersonalRecommend() { return true; }
    public String getOaid() { return null; }
}
