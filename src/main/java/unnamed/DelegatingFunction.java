/*
 * Defers a call into hianalytics helpers with a stored Throwable until apply runs, not at
 * construction. The selector picks the helper: values 0 to 12 each map to one static method. Any
 * other value, negatives included, falls to w2.n. The helper's result is returned unchanged.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;
import com.hihonor.hianalytics.util.SystemUtils;

public final class DelegatingFunction implements Function1 {
    public final int selector;
    public final Throwable throwable;

    public DelegatingFunction(Throwable th, int i) {
        this.selector = i;
        this.throwable = th;
    }

    @Override
    public final Object apply() {
        // For example, selector 0 returns SystemUtils.c(throwable), 5 calls d3.j, and 13 or -1
        // both reach w2.n.
        switch (this.selector) {
            case 0:
                return SystemUtils.c(this.throwable);
            case 1:
                return com.hihonor.hianalytics.hnha.b3.d(this.throwable);
            case 2:
                return com.hihonor.hianalytics.hnha.b3.m(this.throwable);
            case 3:
                return com.hihonor.hianalytics.hnha.b3.h(this.throwable);
            case 4:
                return com.hihonor.hianalytics.hnha.c3.g(this.throwable);
            case 5:
                return com.hihonor.hianalytics.hnha.d3.j(this.throwable);
            case 6:
                return com.hihonor.hianalytics.hnha.d3.h(this.throwable);
            case 7:
                return com.hihonor.hianalytics.hnha.d3.k(this.throwable);
            case 8:
                return com.hihonor.hianalytics.hnha.e3.d(this.throwable);
            case 9:
                return com.hihonor.hianalytics.hnha.f3.m(this.throwable);
            case 10:
                return com.hihonor.hianalytics.hnha.f3.g(this.throwable);
            case 11:
                return com.hihonor.hianalytics.hnha.f3.f(this.throwable);
            case 12:
                return com.hihonor.hianalytics.hnha.f3.k(this.throwable);
            default:
                return com.hihonor.hianalytics.hnha.w2.n(this.throwable);
        }
    }
}
