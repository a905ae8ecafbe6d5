// Stand-in for the Honor ad SDK (not served): ContextManager, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base;

public class ContextManager {
    public ContextManager() {
    }
    public static android.content.Context getInstance() {
        return null;
    }
    public java.lang.Object getTopContext() {
        return null;
    }
}
