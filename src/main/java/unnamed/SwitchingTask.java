/*
 * Analytics task whose apply() passes a stored target, index and argument to one of three static
 * calls in the analytics SDK, chosen by a kind code.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

import java.util.LinkedList;

public final class SwitchingTask implements Function1 {
    public final Object argument;
    public final int index;
    public final int kind;
    public final Object target;

    /**
     * The constructor order differs from the field order: target, index, argument, and then kind
     * last.
     */
    public SwitchingTask(Object obj, int i, Object obj2, int i2) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
        this.argument = obj2;
    }

    @Override
    public final Object apply() {
        int i = this.kind;
        Object obj = this.argument;
        int i2 = this.index;
        Object obj2 = this.target;
        // Each kind casts target and argument to different types, so they must match the kind.
        // Kinds 0 and 1 cast the argument to the same SDK type, while kind 2 and every other value
        // expect a LinkedList.
        switch (i) {
            case 0:
                return com.hihonor.hianalytics.hnha.c3.d((com.hihonor.hianalytics.hnha.i0) obj2, i2,
                        (com.hihonor.hianalytics.hnha.o0) obj);
            case 1:
                return com.hihonor.hianalytics.hnha.w2.b((String) obj2, i2, (com.hihonor.hianalytics.hnha.o0) obj);
            default:
                return com.hihonor.hianalytics.hnha.z2.a((com.hihonor.hianalytics.hnha.z2) obj2, i2, (LinkedList) obj);
        }
    }
}
