/*
 * Base for property references whose receiver type is SupportSQLiteDatabase, built with no bound
 * receiver.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DatabaseMigration extends ReflectedPropertyAdapter {
    public DatabaseMigration(String name, String signature) {
        super(0, SupportSQLiteDatabase.class, CallableReference.NO_RECEIVER, name, signature);
    }
}
