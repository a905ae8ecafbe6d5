// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): the listener of the ad's media playback.
package com.zk.adengine.lk_interfaces;

import java.util.HashMap;

public interface b {
    void e(String path, int index, int position, int state, HashMap params);
}
