// Stand-in for the Honor ad SDK (not served): OaidProvider, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.init.oaid;

public class OaidProvider {
    public OaidProvider() {
    }
    private static final OaidProvider INSTANCE = new OaidProvider();
    public static OaidProvider getInstance() {
        return INSTANCE;
    }
    public java.lang.String getOaid() {
        return null;
    }
}
