/*
 * Defers one of two calls on the b0 helper until apply runs, then returns that call's result. Mode
 * 0 passes the payload as a Map to b0.u, and any other mode passes it as a List to b0.r, each with
 * the same content values, count, limit and flag.
 */
package unnamed;

import android.content.ContentValues;

import com.hihonor.hianalytics.http.b0;
import com.hihonor.hianalytics.threads.Function1;

import java.util.List;
import java.util.Map;

public final class AnalyticsTask implements Function1 {

    public final int mode;
    public final b0 helper;
    public final Object payload;
    public final ContentValues values;
    public final int count;
    public final int limit;
    public final boolean flag;

    public AnalyticsTask(b0 helper, Object payload, ContentValues values, int count, int limit, boolean flag, int mode) {
        this.mode = mode;
        this.helper = helper;
        this.payload = payload;
        this.values = values;
        this.count = count;
        this.limit = limit;
        this.flag = flag;
    }

    @Override
    public Object apply() {
        switch (mode) {
            case 0:
                // A payload that is not a Map in mode 0 fails here with ClassCastException; the
                // same holds for a List in the other modes.
                return b0.u(helper, (Map) payload, values, count, limit, flag);
            default:
                return b0.r(helper, (List) payload, values, count, limit, flag);
        }
    }
}
