// Stand-in for the Honor ad SDK (not served): AdLoadBean, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class AdLoadBean {
    public AdLoadBean() {
    }
    public java.lang.Object getRenderType() {
        return null;
    }
    public java.lang.Object getLoadType() {
        return null;
    }
    public java.lang.Object getLoadAction() {
        return null;
    }
    public java.lang.String getSwitchShake() {
        return null;
    }
    public int getBoxStyle() {
        return 0;
    }
    public int getBoxBackgroundColor() {
        return 0;
    }
    public int getBoxOrientation() {
        return 0;
    }
}
