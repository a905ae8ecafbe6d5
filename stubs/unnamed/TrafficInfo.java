// Stand-in for an internal class of the bundled Honor SDKs (not served): TrafficInfo, only the members its callers use; it does no work of its own.
package unnamed;

public class TrafficInfo {
    public long duration;
    public java.lang.String ip;
    public TrafficInfo() {
    }
}
