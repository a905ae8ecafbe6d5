// Stand-in for an Honor device SDK (not served): FutureResult, only the members its callers use; it does no work of its own.
package com.hihonor.dlinstall.data;

public class FutureResult {
    public FutureResult() {
    }
    public static java.lang.Object a() {
        return null;
    }
}
