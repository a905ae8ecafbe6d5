// Stand-in for an internal class of the bundled OPPO log SDK (not served): one queued log entry
// (its kind and its details) for the SDK's writer thread.
package unnamed;

public final class LogRecord {
    public int type;
    public MediaInfo info;
}
