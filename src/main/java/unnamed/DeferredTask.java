/*
 * Function1 that captures up to five arguments and, when applied, forwards them to one of three
 * analytics routines chosen by type. Each argument is cast to that routine's parameter type.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public final class DeferredTask implements Function1 {
    public final int type;
    public final Object arg1;
    public final Serializable arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;

    /**
     * The constructor's parameter order differs from the field order: the Serializable comes
     * second and type comes last.
     */
    public DeferredTask(Object first, Serializable serializable, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.arg1 = first;
        this.arg2 = serializable;
        this.arg3 = second;
        this.arg4 = third;
        this.arg5 = fourth;
    }

    @Override
    public final Object apply() {
        // Types 0 and 1 pick their own routines, and any other value reaches the default branch.
        // An argument of the wrong class fails with ClassCastException only when apply runs.
        switch (this.type) {
            case 0:
                return com.hihonor.hianalytics.hnha.b0.w((com.hihonor.hianalytics.hnha.b0) this.arg1, (HashSet) this.arg2,
                        (HashSet) this.arg3, (HashSet) this.arg4, (List) this.arg5);
            case 1:
                return com.hihonor.hianalytics.hnha.s0.b((String) this.arg1, (String) this.arg2,
                        (com.hihonor.hianalytics.threads.a_2) this.arg3, (Executor) this.arg4, (Throwable) this.arg5);
            default:
                return com.hihonor.hianalytics.hnha.u2.o((com.hihonor.hianalytics.hnha.u2) this.arg1, (String) this.arg2,
                        (String) this.arg3, (String) this.arg4, (String) this.arg5);
        }
    }
}
