// Stand-in for the MTA analytics SDK's codec (not served): analytics is off here, so data passes
// through unchanged. The name is the one the app's code calls.
package com.tencent.wxop.stat.common;

public final class f {
    private f() {
    }

    public static byte[] b(byte[] data) {
        return data;
    }
}
