/*
 * Runs one stored SQL string against a stored QueryInterceptorDatabase through one of two static
 * methods, chosen by mode: 0 calls i and any other value calls b.
 */
package unnamed;

import androidx.room.QueryInterceptorDatabase;

public final class DatabaseRunnable implements Runnable {
    public final int mode;
    public final QueryInterceptorDatabase database;
    public final String sql;

    public DatabaseRunnable(QueryInterceptorDatabase database, String str, int i) {
        this.mode = i;
        this.database = database;
        this.sql = str;
    }

    @Override
    public final void run() {
        int i = this.mode;
        String sql = this.sql;
        QueryInterceptorDatabase database = this.database;
        if (i == 0) {
            QueryInterceptorDatabase.i(database, sql);
        } else {
            QueryInterceptorDatabase.b(database, sql);
        }
    }
}
