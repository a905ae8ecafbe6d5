// Stand-in for the vivo ad SDK's plugin entity (com.vivo.adloadsdk.manager.entity.f, minified; not in
// the tree): the plugin's version code (a), version name (b_3), API version (c) and strategy id (g).
package com.vivo.adloadsdk.manager.entity;

public class f {
    public int a, c;
    public String b_3;
    public long g;
}
