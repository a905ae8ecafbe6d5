/*
 * Deferred call carrying a receiver and two long values; apply() forwards them to one of three
 * static analytics methods chosen by kind.
 */
package unnamed;

import com.hihonor.hianalytics.http.a3;
import com.hihonor.hianalytics.http.c3;
import com.hihonor.hianalytics.http.d0;
import com.hihonor.hianalytics.threads.Function1;

public final class DispatchFunction implements Function1 {

    /**
     * 0 selects a3, 1 selects c3, and any other value selects d0.
     */
    public final int kind;

    public final Object target;

    public final long firstValue;

    public final long secondValue;

    public DispatchFunction(Object target, long firstValue, long secondValue, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object apply() {
        int currentKind = this.kind;
        long second = this.secondValue;
        long first = this.firstValue;
        Object receiver = this.target;
        // The kind selects which analytics call receives both values
        switch (currentKind) {
            case 0:
                return a3.l((a3) receiver, first, second);
            case 1:
                return c3.c((c3) receiver, first, second);
            // Every kind other than 0 and 1 goes here; target must match the cast for the chosen
            // kind, or apply throws ClassCastException.
            default:
                return d0.d((d0) receiver, first, second);
        }
    }
}
