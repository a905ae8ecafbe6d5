// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): one action log entry of the ad.
package com.zk.adengine.log;

public class b {
    /** res id, resource folder, res type, user id, ad id, scene, action time, message, action, ext. */
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public long h;
    public String i;
    public String j;
    public String k;
    public String a;
}
