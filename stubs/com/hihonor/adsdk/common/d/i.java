// Stand-in for the Honor ad SDK (not served): i, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.common.d;

public class i {
    public i() {
    }
    public boolean isTerminated() {
        return false;
    }
    public void shutdown() {
    }
    public java.lang.Object awaitTermination(long p0, java.util.concurrent.TimeUnit p1) {
        return null;
    }
    public void shutdownNow() {
    }
}
