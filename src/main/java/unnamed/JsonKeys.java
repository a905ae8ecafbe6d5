package unnamed;

public abstract class JsonKeys {
    /**
     * Built once at class load and shared by every reader.
     */
    public static final  ActivityTracker NAMES = ActivityTracker.jsonNamesOf(new String[]{"nm", "p", "s", "r", "hd"});
}
