package unnamed;

import java.util.Map;

public interface RequestHeaders {
    Map getHeaders();

    static StaticHeaders createDefault() {
        Object value = HeaderDefaults.headers;
        return new StaticHeaders(HeaderDefaults.headers);
    }

    /**
     * Built once, when the interface initializes, from HeaderDefaults.headers.
     */
    public static final StaticHeaders DEFAULT = createDefault();
}
