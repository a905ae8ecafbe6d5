// Stand-in for the Honor ad SDK (not served): TimeoutChecker, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.timer;

public class TimeoutChecker {
    public TimeoutChecker() {
    }
}
