/*
 * Declares a source of a header map, and a DEFAULT instance that is a LazyHeaders built once from
 * HeaderDefaults.headers.
 */
package unnamed;

import java.util.Map;

public interface RequestHeaders {
    Map getHeaders();

    static LazyHeaders createDefault() {
        Object value = HeaderDefaults.headers;
        return new LazyHeaders(HeaderDefaults.headers);
    }

    public static final LazyHeaders DEFAULT = createDefault();
}
