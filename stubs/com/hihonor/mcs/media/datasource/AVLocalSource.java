// Stand-in for an Honor device SDK (not served): AVLocalSource, only the members its callers use; it does no work of its own.
package com.hihonor.mcs.media.datasource;

public class AVLocalSource {
    public AVLocalSource() {
    }
    public AVLocalSource(android.content.Context p0, java.lang.String p1, java.lang.String p2, float p3) {
    }
}
