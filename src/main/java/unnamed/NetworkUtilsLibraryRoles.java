package unnamed;

import java.net.URI;
import java.util.ArrayList;

/**
 * The instance part of NetworkUtils, moved out of it: the Qiniu upload SDK's zone base (host choice
 * by expiry, stored host lists), extended only by its left-out zone lookup SessionResolver; the
 * app's uploads go through the served Qiniu SDK. Left out of the build.
 */
public abstract class NetworkUtilsLibraryRoles {
    /**
     * Takes the first host whose expiry (in seconds) is 0 or already past and resets it to 0. If
     * none qualifies, every expiry is reset and the first host is used. Each listed host needs an
     * expiry entry, or unboxing throws. With no hosts the result is null.
     */
    public String selectHost(HostCache cache, String url) {
        Long zero = 0L;
        synchronized (this) {
            if (url != null) {
                cache.addHost(URI.create(url).getHost());
            }

            // Picks the first host whose expiry is unset or already passed
            String host = null;
            for (int i = 0; i < cache.hosts.size(); i++) {
                String candidate = (String) cache.hosts.get(i);
                long expiry = (Long) cache.expiryTimes.get(candidate);
                if (expiry == 0L || expiry <= System.currentTimeMillis() / 1000L) {
                    host = candidate;
                    break;
                }
            }
            if (host != null) {
                cache.expiryTimes.put(host, zero);
            } else {
                for (String h : (ArrayList<String>) cache.hosts) {
                    cache.expiryTimes.put(h, zero);
                }
                if (cache.hosts.size() > 0) {
                    host = (String) cache.hosts.get(0);
                }
            }
            if (host != null) {
                // The scheme is always http, whatever the scheme of url.
                return "http://" + host;
            }
            return null;
        }
    }

    public abstract void storeHosts(ArrayList<String> arrayList);

    public abstract ArrayList<String> loadHosts(String str, String str2);

    public abstract ArrayList<String> loadHostsByKey(String str, String str2);

    public abstract void removeHosts(ArrayList<String> arrayList);
}
