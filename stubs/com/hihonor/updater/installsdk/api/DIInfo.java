// Stand-in for an Honor device SDK (not served): DIInfo, only the members its callers use; it does no work of its own.
package com.hihonor.updater.installsdk.api;

public class DIInfo {
    public DIInfo() {
    }
}
