// Stand-in for the valtetra IPC SDK's missing pieces (not served): the client side of its AIDL service and its request/response models.
package com.dorbebex.valtetra.ipcbase.ipc.model;

import android.os.Bundle;

/** The answer handed to a ResponseCallback; code 200 is success. */
public class Response {
    private final int code;
    private final String msg;
    private final String data;
    private Bundle bundle;

    public Response(int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
