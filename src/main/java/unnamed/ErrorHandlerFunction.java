/*
 * Captures a session, a throwable and a mode so that one of three f3 calls can run later through
 * Function1.apply. Mode 0 selects f3.e, mode 1 selects f3.d and any other value selects f3.h; each
 * gets the same two arguments, and its result is returned unchanged.
 */
package unnamed;

import com.hihonor.hianalytics.http.f3;
import com.hihonor.hianalytics.http.o0;
import com.hihonor.hianalytics.threads.Function1;

public final class ErrorHandlerFunction implements Function1 {

    public final int mode;

    public final o0 session;

    public final Throwable error;

    public ErrorHandlerFunction(o0 session, Throwable error, int mode) {
        this.mode = mode;
        this.session = session;
        this.error = error;
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        int mode = this.mode;
        Throwable error = this.error;
        o0 session = this.session;
        switch (mode) {
            case 0:
                return f3.e(session, error);
            case 1:
                return f3.d(session, error);
            default:
                return f3.h(session, error);
        }
    }
}
