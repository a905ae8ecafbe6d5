// Stand-in for an internal class of the bundled Honor SDKs (not served): ConcurrentStore, only the members its callers use; it does no work of its own.
package unnamed;

public class ConcurrentStore {
    public java.lang.Object map;
    public java.util.concurrent.ConcurrentHashMap versions;
    public ConcurrentStore() {
    }
    public static unnamed.ConcurrentStore getInstance() {
        return null;
    }
    public java.lang.Object register(java.lang.Object p0) {
        return null;
    }
    public java.util.concurrent.ConcurrentHashMap createEventData(android.content.Context p0) {
        return null;
    }
}
