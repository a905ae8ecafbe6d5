/*
 * Serves as the base for reflected properties owned by SupportSQLiteDatabase, created with flag 0
 * and CallableReference.NO_RECEIVER so no receiver is bound. Subclasses supply the two strings.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class SupportDatabaseReference extends ReflectedProperty {
    public SupportDatabaseReference(String str, String str2) {
        super(0, SupportSQLiteDatabase.class, CallableReference.NO_RECEIVER, str, str2);
    }
}
