// Replacement for the audio-editor SDK's schema migration (not served): on upgrade each DAO's table
// is rebuilt by its createTable and the rows are copied back in the columns both versions have.
package com.huawei.hms.audioeditor.sdk.store.database.util;

import android.database.Cursor;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

public final class DBMigrationHelper {
    private static final DBMigrationHelper INSTANCE = new DBMigrationHelper();

    private DBMigrationHelper() {
    }

    public static DBMigrationHelper getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> dao : daoClasses) {
            try {
                String table = (String) dao.getField("TABLENAME").get(null);
                String temp = table + "_TEMP";
                List<String> oldColumns = columns(db, table);
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                if (!oldColumns.isEmpty()) {
                    db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
                }
                dao.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
                if (oldColumns.isEmpty()) {
                    continue;
                }
                List<String> kept = new ArrayList<>();
                for (String column : columns(db, table)) {
                    if (oldColumns.contains(column)) {
                        kept.add('"' + column + '"');
                    }
                }
                String list = String.join(",", kept);
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
                db.execSQL("DROP TABLE \"" + temp + "\"");
            } catch (ReflectiveOperationException | RuntimeException e) {
                SmartLog.e("DBMigrationHelper", "migrate " + dao.getSimpleName() + " failed: " + e.getMessage());
            }
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }
}
