// Part of the audio-editor SDK's dubbing engine that the bundled part lacks (not served): the outcome
// of one cloud post, a response or an error type (1 stream failure, 2 already executed, 3 no
// network, 4 timeout) with its reason.
package com.huawei.hms.audioeditor.sdk.synthesis;

import com.huawei.hms.network.httpclient.Response;

public class NetworkResult {
    private final Response response;
    private final int errorType;
    private final String reason;

    public NetworkResult(Response response, int errorType, String reason) {
        this.response = response;
        this.errorType = errorType;
        this.reason = reason;
    }

    public Response getResponse() {
        return response;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getReason() {
        return reason;
    }
}
