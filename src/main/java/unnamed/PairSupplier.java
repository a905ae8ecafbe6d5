/*
 * Deferred call that passes value and context to one of two functions chosen by kind: 0 selects
 * b3.j, and any other kind selects d3.c.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class PairSupplier implements Function1 {
    public final int kind;
    public final int value;
    public final com.hihonor.hianalytics.hnha.o0 context;

    /**
     * value comes first and kind last, so (5, source, 0) stores value 5 and kind 0.
     */
    public PairSupplier(int i, com.hihonor.hianalytics.hnha.o0 source, int i2) {
        this.kind = i2;
        this.value = i;
        this.context = source;
    }

    @Override
    public final Object apply() {
        switch (this.kind) {
            case 0:
                return com.hihonor.hianalytics.hnha.b3.j(this.value, this.context);
            default:
                return com.hihonor.hianalytics.hnha.d3.c(this.value, this.context);
        }
    }
}
