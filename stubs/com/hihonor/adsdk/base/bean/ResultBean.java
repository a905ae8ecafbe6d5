// Stand-in for the Honor ad SDK (not served): ResultBean, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.bean;

public class ResultBean {
    public ResultBean() {
    }
    public ResultBean(int p0, java.lang.String p1) {
    }
    public int getCode() {
        return 0;
    }
    public int getMessage() {
        return 0;
    }
}
