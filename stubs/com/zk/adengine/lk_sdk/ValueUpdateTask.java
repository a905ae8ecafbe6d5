// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// sets a variable of the ad's store (kind 2) on the UI thread.
package com.zk.adengine.lk_sdk;

import com.heytap.mspsdk.proxy.ProxyHelper;
import com.zk.adengine.lk_variable.Variable;

public class ValueUpdateTask implements Runnable {
    public final ProxyHelper store;
    public final String name;
    public final String value;
    public final int kind;

    public ValueUpdateTask(ProxyHelper store, String name, String value, int kind) {
        this.store = store;
        this.name = name;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        Variable variable = store.getVariable(name);
        if (variable == null) {
            store.getVariableValue(name);
            variable = store.getVariable(name);
        }
        variable.setValue(value);
    }
}
