/*
 * Mutable holder for one HTTP exchange: URL, method, encoding, headers and body stream are set
 * directly. The retry counter and cancel flag are atomics that start at 0 and false; the
 * interceptor list starts empty.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResponseHolder {
    
    public String url;
    public String method;
    public String encoding;
    public Map headers;
    public InputStream stream;
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final ArrayList interceptors = new ArrayList();
}
