// Stand-in for an internal class of the bundled Honor SDKs (not served): i61, only the members its callers use; it does no work of its own.
package unnamed;

public class i61 {
    public i61() {
    }
    public long contentLength() {
        return 0L;
    }
    public unnamed.zo0 contentType() {
        return null;
    }
    public void writeTo(okio.BufferedSink p0) throws IOException  {
    }
}
