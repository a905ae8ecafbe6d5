/*
 * A Function whose behavior is fixed by kind: kind 0 returns a new ReentrantLock for any input,
 * kind 1 wraps a String in TraceUrlData.ReportUrl, and any other kind passes an Integer to a_2.a.
 */
package unnamed;

import com.hihonor.updater.installsdk.api.TraceUrlData;

import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Function;

public final class MultiFunction implements Function {
    public final int kind;

    /**
     * The String argument is not kept; this constructor always selects kind 0.
     */
    public MultiFunction(String s) {
        this.kind = 0;
    }

    public MultiFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 0:
                String key = (String) value;
                return new ReentrantLock();
            case 1:
                return new TraceUrlData.ReportUrl((String) value);
            default:
                return com.hihonor.adsdk.common.e.e.a.a_2.a((Integer) value);
        }
    }

}
