// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the container of a rendered ad.
package com.zk.adengine.lk_sdkwrapper;

public class AdContainerView {
}
