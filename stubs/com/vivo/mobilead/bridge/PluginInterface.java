// Stand-in for the vivo ad SDK's plugin bridge (com.vivo.mobilead.bridge; not in the tree, not served):
// what the downloaded ad plugin offers the host. No plugin is present here (VivoPluginHelper finds none).
package com.vivo.mobilead.bridge;

import java.util.HashMap;

public interface PluginInterface {
    interface OnPluginUpdateListener {
        void onSuccess(String json);

        void onFailure(String message, int code);
    }

    void reportPlugin(HashMap params);

    void reportPlugin(String eventCode, HashMap params);
}
