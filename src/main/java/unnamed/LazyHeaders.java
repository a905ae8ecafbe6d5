/*
 * Turns a map of header names to lists of HeaderValue into a map of name to a single comma-joined
 * string. getHeaders builds that map on the first call, using double-checked locking on a volatile
 * field, and caches an unmodifiable copy. Equality and the hash code use only the source map, not
 * the cached result.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LazyHeaders implements RequestHeaders {
    public final Map headers;
    public volatile Map cachedHeaders;

    public LazyHeaders(Map map) {
        // This is an unmodifiable view, so changes made through the caller's map still show here.
        // They do not reach headers that were already cached.
        this.headers = Collections.unmodifiableMap(map);
    }

    public final HashMap buildHeaders() {
        List arrayList;
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            arrayList = (List) entry.getValue();
            StringBuilder sb = new StringBuilder();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                String value = ((HeaderValue) arrayList.get(i)).value;
                // Empty values are skipped, so the list a, empty, b becomes a,b with no doubled
                // comma.
                if (!TextUtils.isEmpty(value)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(value);
                }
            }
            String joinedValue = sb.toString();
            // A name whose values are all empty is left out of the result completely.
            if (!TextUtils.isEmpty(joinedValue)) {
                hashMap.put(entry.getKey(), joinedValue);
            }
        }

        return hashMap;
    }

    public final boolean equals(Object object) {
        if (object instanceof LazyHeaders) {
            LazyHeaders lazyHeaders = (LazyHeaders) object;
            return this.headers.equals(lazyHeaders.headers);
        }
        return false;
    }

    public final Map getHeaders() {
        // The volatile read lets threads skip the lock once the map is built, and the second check
        // inside the lock stops the map being built twice.
        if (this.cachedHeaders == null) {
            synchronized (this) {
                if (this.cachedHeaders == null) {
                    this.cachedHeaders = Collections.unmodifiableMap(buildHeaders());
                }
            }
        }
        return this.cachedHeaders;
    }

    public final int hashCode() {
        return this.headers.hashCode();
    }

    public final String toString() {
        return "LazyHeaders{headers=" + this.headers + '}';
    }
}
