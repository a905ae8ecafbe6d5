// Stand-in for the Honor ad SDK (not served): ContextManager, only the members its callers use; it tracks no activities, so there is no top context.
package com.hihonor.adsdk.base;

public class ContextManager {
    private static final ContextManager INSTANCE = new ContextManager();
    public ContextManager() {
    }
    public static ContextManager getInstance() {
        return INSTANCE;
    }
    public android.content.Context getTopContext() {
        return null;
    }
}
