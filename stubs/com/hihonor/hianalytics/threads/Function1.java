// Stand-in for the Honor analytics/config SDK (not served): Function1, a lazily built log message or value.
package com.hihonor.hianalytics.threads;

public interface Function1 {
    Object apply();
}
