// Replacement for LitePal (not served): a query on a model's table built by LitePalStore.where/order.
package org.litepal;

import android.database.Cursor;

import java.util.List;

public class FluentQuery {
    private String[] conditions;
    private String orderBy;

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        try (Cursor cursor = LitePalStore.database(modelClass).query("\"" + LitePalStore.tableName(modelClass) + "\"", null,
                LitePalStore.whereClause(conditions), LitePalStore.whereArgs(conditions), null, null, orderBy)) {
            return LitePalStore.read(modelClass, cursor);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
