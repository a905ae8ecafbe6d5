// Stand-in for the vivo ad SDK's plugin loader (com.vivo.adloadsdk; not in the tree, not served):
// no plugin is downloaded on this machine, so the ready plugin is an empty entity.
package com.vivo.adloadsdk;

import com.vivo.adloadsdk.manager.entity.f;

public class LightApp {
    private static final LightApp INSTANCE = new LightApp();
    private final f readyPlugin = new f();

    public static LightApp getInstance() {
        return INSTANCE;
    }

    public f getReadyPlugin() {
        return readyPlugin;
    }
}
