// Stand-in for an internal class of the bundled Honor SDKs (not served): NullTaskMessage, the log message for a null task handed to the analytics thread manager.
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public class NullTaskMessage implements Function1 {
    private final long delayMillis;
    private final String typeName;
    private final String source;

    public NullTaskMessage(long delayMillis, String typeName, String source) {
        this.delayMillis = delayMillis;
        this.typeName = typeName;
        this.source = source;
    }

    @Override
    public Object apply() {
        return "addTask task null,delay=" + delayMillis + ",typeName=" + typeName + ",source=" + source;
    }
}
