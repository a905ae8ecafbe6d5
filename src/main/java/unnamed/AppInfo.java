package unnamed;

/** The device identity record kept for this install: ids, package, creation time. */
public final class AppInfo {
    public String id;
    public String uid;
    public String utdid;
    public String packageName;
    public String extra;
    public long timestamp;
}
