/*
 * Function1 holding one object and a long, which on apply passes both to one of five analytics
 * routines picked by type. Type 3 treats the object as a String.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class DeferredValueTask implements Function1 {
    public final int type;
    public final Object arg;
    public final long value;

    public DeferredValueTask(Object obj, long value, int type) {
        this.type = type;
        this.arg = obj;
        this.value = value;
    }

    @Override
    public final Object apply() {
        // Values 0 to 3 select their own routines, and any other type reaches the default one.
        switch (this.type) {
            case 0:
                return com.hihonor.hianalytics.hnha.c3.j((com.hihonor.hianalytics.hnha.c3) this.arg, this.value);
            case 1:
                return com.hihonor.hianalytics.hnha.e3.a((com.hihonor.hianalytics.hnha.e3) this.arg, this.value);
            case 2:
                return com.hihonor.hianalytics.hnha.f3.j((com.hihonor.hianalytics.hnha.f3) this.arg, this.value);
            case 3:
                return com.hihonor.hianalytics.hnha.u2.c((String) this.arg, this.value);
            default:
                return com.hihonor.hianalytics.hnha.w2.m((com.hihonor.hianalytics.hnha.w2) this.arg, this.value);
        }
    }
}
