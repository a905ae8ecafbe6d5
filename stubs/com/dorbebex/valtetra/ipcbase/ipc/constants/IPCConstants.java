// Stand-in for the valtetra IPC SDK's missing pieces (not served): the client side of its AIDL service and its request/response models.
package com.dorbebex.valtetra.ipcbase.ipc.constants;

public final class IPCConstants {
    /** How long a bind may take before the queued commands fail. */
    public static final long SERVICE_BIND_TIME_OUT = 5000L;

    private IPCConstants() {
    }
}
