// Stand-in for the Honor ad SDK (not served): AppStartEvent, only the members its callers use; it does no work of its own.
package com.hihonor.adsdk.base.report.event.model;

public class AppStartEvent {
    public AppStartEvent() {
    }
}
