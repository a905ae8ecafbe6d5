package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The headers every image request carries unless it sets its own: the system's User-Agent
 * (http.agent), with characters outside printable ASCII replaced by '?'. An empty agent gives
 * no header.
 */
public final class HeaderDefaults {
    public static final Map headers;

    static {
        HashMap map = new HashMap();
        String agent = System.getProperty("http.agent");
        if (!TextUtils.isEmpty(agent)) {
            StringBuilder sb = new StringBuilder(agent.length());
            for (int i = 0; i < agent.length(); i++) {
                char c = agent.charAt(i);
                sb.append((c > 31 || c == '\t') && c < 127 ? c : '?');
            }
            map.put("User-Agent", Collections.singletonList(new HeaderValue(sb.toString())));
        }
        headers = Collections.unmodifiableMap(map);
    }
}
