// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// base of the element registries.
package com.zk.adengine.lk_view;

public class RegistryBase {
}
