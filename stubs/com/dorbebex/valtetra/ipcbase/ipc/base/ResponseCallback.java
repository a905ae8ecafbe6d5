// Stand-in for the valtetra IPC SDK's missing pieces (not served): the client side of its AIDL service and its request/response models.
package com.dorbebex.valtetra.ipcbase.ipc.base;

import com.dorbebex.valtetra.ipcbase.ipc.model.Response;

import java.util.concurrent.atomic.AtomicBoolean;

/** Hears a command's answer once: isCalled is set before the one answer it gets. */
public abstract class ResponseCallback {
    public final AtomicBoolean isCalled = new AtomicBoolean(false);

    public abstract void onResponse(Response response);
}
