// Stand-in for the valtetra IPC SDK's missing pieces (not served): the client side of its AIDL service and its request/response models.
package com.dorbebex.valtetra.ipcbase.ipc.model;

import android.os.Bundle;

/** A command's result as the service sent it. */
public class CallResult {
    private final int code;
    private String data;
    private final String msg;
    private boolean zip;
    private final Bundle bundle;

    public CallResult(int code, String data, String msg, boolean zip, Bundle bundle) {
        this.code = code;
        this.data = data;
        this.msg = msg;
        this.zip = zip;
        this.bundle = bundle;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getZip() {
        return zip;
    }

    public void setZip(boolean zip) {
        this.zip = zip;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
