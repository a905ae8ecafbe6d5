// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): the ad's event wrapper; h_3 hears media positions.
package com.zk.adengine.lk_sdkwrapper;

public class j {
    public com.zk.adengine.lk_interfaces.b h_3;
}
