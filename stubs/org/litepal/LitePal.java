// Replacement for LitePal (not served): an object store on android.database.sqlite for the app's
// LitePalSupport models. One table per model class (columns from its fields, made on first use),
// queries with "column = ?" conditions whose values are bound as SQL parameters.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class LitePal {
    public static void initialize(Context context) {
        LitePalStore.use(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery().find(modelClass);
    }

    /** Deletes the rows of the model's table that match; no condition deletes them all. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePalStore.database(modelClass);
        return db.delete(LitePalStore.tableName(modelClass), LitePalStore.whereClause(conditions),
                LitePalStore.whereArgs(conditions));
    }
}
