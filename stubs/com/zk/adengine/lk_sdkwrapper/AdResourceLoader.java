// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a view that loads an ad's resources.
package com.zk.adengine.lk_sdkwrapper;

public class AdResourceLoader {
}
