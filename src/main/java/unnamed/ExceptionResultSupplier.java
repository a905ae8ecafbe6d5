/*
 * Defers a call on a stored exception until apply runs, and picks the target by kind. Kind 0 goes
 * to b3.l and any other value goes to f3.n. The result is returned unchanged.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class ExceptionResultSupplier implements Function1 {

    public final int kind;
    public final Exception exception;

    public ExceptionResultSupplier(Exception exc, int i) {
        this.kind = i;
        this.exception = exc;
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        int i = this.kind;
        Exception exc = this.exception;
        switch (i) {
            case 0:
                return com.hihonor.hianalytics.hnha.b3.l(exc);
            default:
                return com.hihonor.hianalytics.hnha.f3.n(exc);
        }
    }
}
