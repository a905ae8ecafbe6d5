/*
 * Stores a target, an index and a long, and on apply passes them to one static method picked by
 * mode: 0 calls e3.c, any other mode calls w2.q.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class DeferredCall implements Function1 {

    public final int mode;
    public final Object target;
    public final long delay;
    public final int index;

    /**
     * The order differs from the fields: the second argument is the index and the third is the
     * mode.
     */
    public DeferredCall(Object obj, int i, int i2, long j) {
        this.mode = i2;
        this.target = obj;
        this.delay = j;
        this.index = i;
    }

    @Override
    public final Object apply() {
        int i = this.mode;
        int i2 = this.index;
        long j = this.delay;
        Object instance = this.target;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if the target's type does not match the mode.
                return com.hihonor.hianalytics.hnha.e3.c((com.hihonor.hianalytics.hnha.e3) instance, j, i2);
            default:
                return com.hihonor.hianalytics.hnha.w2.q((com.hihonor.hianalytics.hnha.w2) instance, j, i2);
        }
    }
}
