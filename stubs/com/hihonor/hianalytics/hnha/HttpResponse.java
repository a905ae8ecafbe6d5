// Stand-in for the Honor analytics/config SDK (not served): HttpResponse, a sender's answer (code, body, headers).
package com.hihonor.hianalytics.hnha;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpResponse {
    private final int code;
    private final String body;
    private final Map<String, List<String>> headers;

    public HttpResponse(int code, String body) {
        this(code, body, null);
    }

    public HttpResponse(int code, String body, Map<String, List<String>> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers == null ? Collections.emptyMap() : headers;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
