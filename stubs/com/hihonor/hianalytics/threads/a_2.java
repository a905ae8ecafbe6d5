// Stand-in for the Honor analytics/config SDK (not served): a_2, only the members its callers use; it does no work of its own.
package com.hihonor.hianalytics.threads;

public interface a_2 {
    default void run() {
    }
}
