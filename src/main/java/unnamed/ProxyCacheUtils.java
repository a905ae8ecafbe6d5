/*
 * URL-decodes a string as UTF-8; on UnsupportedEncodingException the error is reported and null is
 * returned, so callers must handle null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class ProxyCacheUtils {
    public static final Logger2 logger = LoggerFactory.getLogger("ProxyCacheUtils");

    public static String decode(String url) {
        try {
            return URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            ErrorReporter.report("Error decoding url", e);
            return null;
        }
    }
}
