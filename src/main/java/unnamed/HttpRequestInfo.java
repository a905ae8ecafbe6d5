/*
 * Plain holder of an HTTP request's URL, method, headers, body, encoding, content type and tag.
 */
package unnamed;

import java.util.Map;

public final class HttpRequestInfo {
    public String body;
    public String contentType;
    public String encoding;
    public Map headers;
    public String method;
    public String tag;
    public String url;
}
