/*
 * Holds one HTTP request: URL, method, headers, body and a tag map. The constructor rejects a null
 * URL, method or tag map. toBuilder copies the fields into a RequestBuilder for deriving a changed
 * request, and toString renders method, URL, headers as name:value pairs, and tags.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 存储URL、请求方法和请求体等数据
 */
public final class HttpRequest {
    /**
     * URL
     */
    public final JsonDataSource url;
    /**
     * 请求方法
     */
    public final String method;
    /**
     * 请求头
     */
    public final pb0 headers;
    /**
     * 请求体
     */
    public final i61 body;
    /**
     * Must not be null; toBuilder copies it rather than sharing it with the builder.
     */
    public final Map tags;
    public vg cached;

    /**
     * Null URL, method or tags throw NullPointerException, while headers and body are stored
     * unchecked.
     */
    public HttpRequest(JsonDataSource httpUrl, String method, pb0 headers, i61 body, Map tags) {
        if (httpUrl == null) {
            throw new NullPointerException();
        } else if (method == null) {
            throw new NullPointerException();
        } else if (tags != null) {
            this.url = httpUrl;
            this.method = method;
            this.headers = headers;
            this.body = body;
            this.tags = tags;
        } else {
            throw new NullPointerException();
        }
    }

    /**
     * 创建一个包含本请求数据的RequestBuilder，标签复制到新的Map中
     */
    public final RequestBuilder toBuilder() {
        RequestBuilder builder = new RequestBuilder(0);
        builder.tags = new LinkedHashMap();
        builder.url = this.url;
        builder.method = this.method;
        builder.body = this.body;
        // A fresh LinkedHashMap keeps tag insertion order, and later edits to the builder's tags
        // leave this request untouched.
        builder.tags = this.tags.isEmpty() ? new LinkedHashMap<>() : new LinkedHashMap<>(this.tags);
        builder.headers = this.headers.d();
        return builder;
    }

    @Override
    public final String toString() {
        // With no headers and no tags the output is just Request{method=GET, url=<url>} for a GET.
        StringBuilder sb = new StringBuilder();
        sb.append("Request");
        sb.append("{method=");
        sb.append(this.method);
        sb.append(", url=");
        sb.append(this.url);
        pb0 headers = this.headers;
        // Headers are printed only when present; two headers give ", headers=[A:1, B:2]".
        if (headers.size() != 0) {
            sb.append(", headers=[");
            int i = 0;
            Iterator iterator = headers.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                int next = i + 1;
                // The index can only go negative by wrapping past Integer.MAX_VALUE, which is
                // reported through JsonUtils.throwIndexOverflow.
                if (i < 0) {
                    JsonUtils.throwIndexOverflow();
                }
                Pair pair = (Pair) obj;
                String name = (String) pair.first;
                String value = (String) pair.second;
                // Every entry except the first is preceded by a separator.
                if (i > 0) {
                    sb.append(", ");
                }
                MiscHelpers.appendCharSequence(sb, name, ':', value);
                i = next;
            }
            sb.append(']');
        }
        if (!this.tags.isEmpty()) {
            sb.append(", tags=");
            sb.append(this.tags);
        }
        sb.append('}');
        return sb.toString();
    }
}
