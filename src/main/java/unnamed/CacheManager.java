package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The upload client's cache of its upload hosts' entries, one instance: FileUploader restores it
 * from the newest snapshot in the DNS cache directory, and the refresh task (TaskRunnable4 kind
 * 21) writes the snapshot for the token's scope.
 */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public ConcurrentHashMap entries = new ConcurrentHashMap();
    public ArrayList<String> entryKeys = new ArrayList<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** Drops the entry stored under the scope, so the snapshot written next holds no stale one. */
    public void removeScope(String scope) {
        if (scope != null) {
            entries.remove(scope);
            entryKeys.remove(scope);
        }
    }
}
