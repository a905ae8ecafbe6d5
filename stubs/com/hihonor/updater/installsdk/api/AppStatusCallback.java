// Stand-in for an Honor device SDK (not served): AppStatusCallback, only the members its callers use; it does no work of its own.
package com.hihonor.updater.installsdk.api;

public interface AppStatusCallback {
}
