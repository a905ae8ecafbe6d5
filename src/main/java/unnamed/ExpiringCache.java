package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ExpiringCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * Returns the value only while its age is below the stored lifetime, and an expired entry is
     * removed on read. With a one-day lifetime, a read 86,399,999 ms after storing returns the
     * value; at 86,400,000 ms it is dropped.
     */
    public static String getCached(String str) {
        ConcurrentHashMap concurrentHashMap = cache;
        if (concurrentHashMap != null) {
            TimestampedEntry timestampedEntry = (TimestampedEntry) concurrentHashMap.get(str);
            if (timestampedEntry != null) {
                long j = timestampedEntry.createdAt;
                long j2 = timestampedEntry.expiresAt;
                String str2 = timestampedEntry.key;
                if (System.currentTimeMillis() - j < j2 && str2 != null) {
                    return str2;
                }
                concurrentHashMap.remove(str);
            }
            return null;
        }
        return null;
    }

    public static void putCached(String str, String str2) {
        // A null value is stored as "", so getCached returns "" rather than null for it.
        if (str2 == null) {
            str2 = "";
        }
        // Entries stay valid for one day.
        long j = 86400000L;
        long jCurrentTimeMillis = System.currentTimeMillis();
        ConcurrentHashMap concurrentHashMap = cache;
        TimestampedEntry timestampedEntry = (TimestampedEntry) concurrentHashMap.get(str);
        if (timestampedEntry == null) {
            timestampedEntry = new TimestampedEntry();
        }
        timestampedEntry.key = str2;
        timestampedEntry.expiresAt = j;
        timestampedEntry.createdAt = jCurrentTimeMillis;
        concurrentHashMap.put(str, timestampedEntry);
    }
}
