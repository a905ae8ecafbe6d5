// Stand-in for the Honor ad SDK (not served): TimeoutChecker, only the members its callers use: tells whether a request timed out.
package com.hihonor.adsdk.base.timer;

public interface TimeoutChecker {
    boolean isTimeout();
}
