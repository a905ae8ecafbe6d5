// Stand-in for the Honor analytics/config SDK (not served): Function1, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.threads;

public interface Function1 {
    default java.lang.Object apply() {
        return null;
    }
}
