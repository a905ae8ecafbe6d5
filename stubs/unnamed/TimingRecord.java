// Stand-in for an internal class of the bundled Honor SDKs (not served): TimingRecord, only the members its callers use; it does no work of its own.
package unnamed;

public class TimingRecord {
    public java.lang.Object address;
    public java.lang.Object duration;
    public TimingRecord() {
    }
}
