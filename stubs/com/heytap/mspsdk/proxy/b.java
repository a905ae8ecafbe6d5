// Stand-in for the ad SDK's minified helper com.heytap.mspsdk.proxy.b (not in the tree): the holder of the
// context the zk engine's action log is sent with.
package com.heytap.mspsdk.proxy;

public class b {
    /** The app context. */
    public Object a;
}
