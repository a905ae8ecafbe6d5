/*
 * Runnable that carries a Room query-interceptor database, a query and its program. When run, it
 * passes all three to one of two static QueryInterceptorDatabase methods, chosen by the mode given
 * at construction, so the same object serves both calls.
 */
package unnamed;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public final class InterceptorRunnable implements Runnable {
    public final QueryInterceptorDatabase database;
    public final int mode;
    public final SupportSQLiteQuery query;
    public final QueryInterceptorProgram program;

    public InterceptorRunnable(QueryInterceptorDatabase queryInterceptorDatabase, SupportSQLiteQuery supportSQLiteQuery, QueryInterceptorProgram queryInterceptorProgram, int modeValue) {
        this.mode = modeValue;
        this.database = queryInterceptorDatabase;
        this.query = supportSQLiteQuery;
        this.program = queryInterceptorProgram;
    }

    @Override
    public final void run() {
        int modeId = this.mode;
        QueryInterceptorProgram program = this.program;
        SupportSQLiteQuery query = this.query;
        QueryInterceptorDatabase queryDatabase = this.database;
        // Mode 0 calls k, and every other mode value, including negatives, calls l.
        switch (modeId) {
            case 0:
                QueryInterceptorDatabase.k(queryDatabase, query, program);
                return;
            default:
                QueryInterceptorDatabase.l(queryDatabase, query, program);
                return;
        }
    }

}
