/*
 * Callback that receives a resolve status, its DNS result and a map of extra values.
 */
package unnamed;

import java.util.Map;

public interface EventCallback {
    void onEvent(ResolveStatus status, DnsResult response, Map<String, Object> map);
}
