/*
 * Deferred task that, when apply runs, calls a static method of b0 with the stored owner and time
 * and returns its result: b0.q when mode is 0, and b0.s for any other mode.
 */
package unnamed;

import com.hihonor.hianalytics.http.b0;
import com.hihonor.hianalytics.threads.Function1;

public final class ValueTaskFunction implements Function1 {

    public final int mode;
    public final b0 owner;
    public final long time;

    public ValueTaskFunction(b0 owner, long time, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.time = time;
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        int mode = this.mode;
        long time = this.time;
        b0 owner = this.owner;
        switch (mode) {
            case 0:
                return b0.q(owner, time);
            default:
                return b0.s(owner, time);
        }
    }
}
