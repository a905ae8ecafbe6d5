// Stand-in for an internal class of the bundled Honor SDKs (not served): m71, only the members its callers use; it does no work of its own.
package unnamed;

public class m71 {
    public m71() {
    }
    public long contentLength() {
        return 0L;
    }
    public okio.BufferedSource source() {
        return null;
    }
    public unnamed.zo0 contentType() {
        return null;
    }
}
