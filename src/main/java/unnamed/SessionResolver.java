/*
 * Finds the host for a colon-separated token. lookupSession reads the access key from the first
 * part and decodes the third part as JSON, whose scope is cut at its first colon. The access key
 * and that scope form a RegionKey used to look up a HostCache in sessionMap. decodeWithSession
 * hands a hit to selectHost with the resource key and returns null on a miss; it is synchronized
 * on the instance.
 */
package unnamed;

import android.util.Base64;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class SessionResolver extends NetworkUtilsLibraryRoles {
    public String appKey;
    public CallbackDispatcher2 tokenCodec;
    public ConcurrentHashMap sessionMap;
    
    
    public SessionResolver() {
    
    }
    
    public final synchronized String decodeWithSession(String token, String resourceKey) {
        HostCache info = lookupSession(token);
        return info != null ? selectHost(info, resourceKey) : null;
    }
    
    public final HostCache lookupSession(String token) {
        try {
            // Any failure returns null after printing the stack trace: fewer than three parts, bad
            // Base64, JSON without scope, or a null map.
            String[] parts = token.split(":");
            String accessKey = parts[0];
            // 10 = URL_SAFE | NO_WRAP
            String claim = new String(Base64.decode(parts[2], 10), "utf-8");
            // For example, a claim of {"scope":"bucket:file"} with access key "ak" looks up
            // RegionKey("ak", "bucket").
            String scope = new JSONObject(claim).getString("scope").split(":")[0];
            return ((HostCache) sessionMap.get(new RegionKey(accessKey, scope)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
