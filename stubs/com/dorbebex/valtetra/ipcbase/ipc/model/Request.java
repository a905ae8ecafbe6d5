// Stand-in for the valtetra IPC SDK's missing pieces (not served): the client side of its AIDL service and its request/response models.
package com.dorbebex.valtetra.ipcbase.ipc.model;

import android.os.Bundle;

/** A command to send: method (command code), string or bundle parameters, timeout. */
public class Request {
    private String method;
    private String params;
    private Bundle bundle;
    private Long timeOut = 0L;
    private boolean ignoreTimeout;

    public String getMethod() {
        return method;
    }

    public String getParams() {
        return params;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public Long getTimeOut() {
        return timeOut;
    }

    public boolean getIgnoreTimeout() {
        return ignoreTimeout;
    }

    @Override
    public String toString() {
        return "Request{method='" + method + "', timeOut=" + timeOut + "}";
    }

    public static class Builder {
        private final Request request = new Request();

        public Builder setMethod(String method) {
            request.method = method;
            return this;
        }

        public Builder setParams(String params) {
            request.params = params;
            return this;
        }

        public Builder setBundle(Bundle bundle) {
            request.bundle = bundle;
            return this;
        }

        public Builder setTimeout(long timeOut) {
            request.timeOut = timeOut;
            return this;
        }

        public Builder setIgnoreTimeout(boolean ignoreTimeout) {
            request.ignoreTimeout = ignoreTimeout;
            return this;
        }

        public Request build() {
            return request;
        }
    }
}
