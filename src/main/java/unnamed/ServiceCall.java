/*
 * Defers a call on u2 as a Function1: apply passes the stored handler, key and value to static
 * u2.x when type is 0 and to u2.p for any other type, and returns that call's result.
 */
package unnamed;

import com.hihonor.hianalytics.http.u2;
import com.hihonor.hianalytics.threads.Function1;

public final class ServiceCall implements Function1 {
    public final int type;
    public final u2 handler;
    public final String key;
    public final String value;

    public ServiceCall(u2 handler, String key, String value, int type) {
        this.type = type;
        this.handler = handler;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object apply() {
        switch (this.type) {
            case 0:
                return u2.x(this.handler, this.key, this.value);
            default:
                return u2.p(this.handler, this.key, this.value);
        }
    }
}
