/*
 * Defers a call on a z2 source until apply runs. Mode 0 calls z2.d and every other mode calls
 * z2.c, both with the stored source and integer argument, and apply returns that call's result.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class CallbackAdapter2 implements Function1 {
    public final int mode;
    public final com.hihonor.hianalytics.hnha.z2 source;
    public final int argument;

    public CallbackAdapter2(com.hihonor.hianalytics.hnha.z2 source, int argument, int mode) {
        this.mode = mode;
        this.source = source;
        this.argument = argument;
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        int mode = this.mode;
        int i = this.argument;
        com.hihonor.hianalytics.hnha.z2 source = this.source;
        switch (mode) {
            case 0:
                return com.hihonor.hianalytics.hnha.z2.d(source, i);
            default:
                return com.hihonor.hianalytics.hnha.z2.c(source, i);
        }
    }
}
