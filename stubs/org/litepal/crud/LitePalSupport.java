// Replacement for LitePal (not served): base class of the app's stored models; saves, updates and
// deletes the object's row in the table of its class (see org.litepal.LitePal).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePalStore;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Objects;

public class LitePalSupport implements Serializable {
    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long id) {
        this.baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object as a new row, or writes all its fields to its row once it is saved. */
    public boolean save() {
        SQLiteDatabase db = database();
        ContentValues values = values(false);
        if (isSaved()) {
            return db.update(table(), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table(), null, values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }

    /** Deletes the object's row; returns the number of rows deleted. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = database().delete(table(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /**
     * Writes the fields that differ from a newly made object of the class to every row matching
     * the conditions; returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        ContentValues values = values(true);
        if (values.size() == 0) {
            return 0;
        }
        return database().update(table(), values, whereClause(conditions), whereArgs(conditions));
    }

    /** Updates the rows matching the conditions like updateAll, or saves the object when none match. */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        SQLiteDatabase db = database();
        try (Cursor cursor = db.query(table(), new String[]{"id"}, whereClause(conditions), whereArgs(conditions),
                null, null, "id")) {
            if (!cursor.moveToFirst()) {
                return save();
            }
            baseObjId = cursor.getLong(0);
        }
        updateAll(conditions);
        return true;
    }

    private SQLiteDatabase database() {
        return LitePalStore.database(getClass());
    }

    private String table() {
        return "\"" + LitePalStore.tableName(getClass()) + "\"";
    }

    private static String whereClause(String[] conditions) {
        return LitePalStore.whereClause(conditions);
    }

    private static String[] whereArgs(String[] conditions) {
        return LitePalStore.whereArgs(conditions);
    }

    private ContentValues values(boolean changedOnly) {
        ContentValues values = new ContentValues();
        Object fresh = changedOnly ? LitePalStore.newInstance(getClass()) : null;
        try {
            for (Field field : LitePalStore.columns(getClass())) {
                Object value = field.get(this);
                if (!changedOnly || !Objects.equals(value, field.get(fresh))) {
                    LitePalStore.put(values, field, value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
