// Stand-in for the HMS network kit's HTTP response (not served): status code, content type and
// body stream of one answer.
package com.huawei.hms.network.httpclient;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class Response implements Closeable {
    private final int code;
    private final String contentType;
    private final InputStream body;

    public Response(int code, String contentType, InputStream body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public String getContentType() {
        return contentType;
    }

    public InputStream getBody() {
        return body;
    }

    @Override
    public void close() throws IOException {
        if (body != null) {
            body.close();
        }
    }
}
