/*
 * Deferred call into the analytics reporter: apply() passes the stored tag and value to one of two
 * static reporter methods, chosen by mode.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class ReportSupplier implements Function1 {
    public final int mode;
    public final com.hihonor.hianalytics.hnha.w2 reporter;
    public final String tag;
    public final int value;

    public ReportSupplier(com.hihonor.hianalytics.hnha.w2 reporter, String tag, int value, int mode) {
        this.mode = mode;
        this.reporter = reporter;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public final Object apply() {
        // Mode 0 calls d(); any other mode calls l().
        switch (this.mode) {
            case 0:
                return com.hihonor.hianalytics.hnha.w2.d(this.reporter, this.tag, this.value);
            default:
                return com.hihonor.hianalytics.hnha.w2.l(this.reporter, this.tag, this.value);
        }
    }
}
