/*
 * Keeps string values in one process-wide concurrent map, each entry stamped with its creation
 * time and a one-day lifetime. putCached writes or refreshes an entry. getCached returns an
 * entry's value only while it is younger than its lifetime and removes it once expired, so stale
 * entries are cleared lazily when read.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ExpiringCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static String getCached(String key) {
        ConcurrentHashMap concurrentHashMap = cache;
        if (concurrentHashMap != null) {
            TimestampedEntry timestampedEntry = (TimestampedEntry) concurrentHashMap.get(key);
            if (timestampedEntry != null) {
                long createdAt = timestampedEntry.createdAt;
                long lifetime = timestampedEntry.lifetime;
                String value = timestampedEntry.value;
                // The age check is strict: an entry created at time t is returned up to t +
                // 86399999 ms and removed at t + 86400000.
                if (System.currentTimeMillis() - createdAt < lifetime && value != null) {
                    return value;
                }
                concurrentHashMap.remove(key);
            }
            return null;
        }
        return null;
    }

    public static void putCached(String key, String value) {
        // A null value is stored as "", so getCached returns an empty string for it, not null.
        if (value == null) {
            value = "";
        }
        // Entries stay valid for one day.
        long lifetime = 86400000L;
        long jCurrentTimeMillis = System.currentTimeMillis();
        ConcurrentHashMap concurrentHashMap = cache;
        // An existing entry object is reused and its timestamp reset, so writing a key again
        // restarts its full day.
        TimestampedEntry timestampedEntry = (TimestampedEntry) concurrentHashMap.get(key);
        if (timestampedEntry == null) {
            timestampedEntry = new TimestampedEntry();
        }
        timestampedEntry.value = value;
        timestampedEntry.lifetime = lifetime;
        timestampedEntry.createdAt = jCurrentTimeMillis;
        concurrentHashMap.put(key, timestampedEntry);
    }
}
