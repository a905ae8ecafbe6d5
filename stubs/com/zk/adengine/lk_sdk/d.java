// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the engine's loader job that the "load_view" WorkerThread runs.
package com.zk.adengine.lk_sdk;

public interface d {
    void run();
}
