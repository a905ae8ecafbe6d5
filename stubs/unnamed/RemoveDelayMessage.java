// Stand-in for an internal class of the bundled Honor SDKs (not served): RemoveDelayMessage, only the members its callers use; it does no work of its own.
package unnamed;

public class RemoveDelayMessage {
    public RemoveDelayMessage() {
    }
    public RemoveDelayMessage(int p0, java.lang.String p1, com.hihonor.hianalytics.threads.TaskRunnable p2, java.lang.Runnable p3) {
    }
}
