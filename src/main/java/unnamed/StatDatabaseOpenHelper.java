/*
 * Supplies the Room open-helper hooks for a version-1 database with a single stat_info table.
 * createAllTables builds that table and Room's master table, and dropAllTables removes stat_info
 * before notifying destructive-migration callbacks. onOpen hands the opened database to the
 * database object and its invalidation tracker before running the open callbacks. onValidateSchema
 * compares a hand-built description of stat_info with what is read from disk. Room's
 * RoomOpenHelper calls these hooks during its create, migrate and open lifecycle.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.hihonor.hm.common.report.db.StatDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StatDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    /**
     * This is the database object whose callback lists these hooks read and whose database
     * reference onOpen sets.
     */
    public final StatDatabase_Impl databaseImpl;

    public StatDatabaseOpenHelper(StatDatabase_Impl statDatabase_Impl) {
        // Passes schema version 1, which Room compares with the stored version to decide whether a
        // migration is needed.
        super(1);
        this.databaseImpl = statDatabase_Impl;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // IF NOT EXISTS makes a repeated create a no-op. Dimension is the only column that may
        // hold null.
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `stat_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `serviceTag` TEXT NOT NULL, `eventId` TEXT NOT NULL, `dimension` TEXT, `statObj` TEXT NOT NULL, `statMethod` TEXT NOT NULL, `statValue` INTEGER NOT NULL)");
        supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room later compares this stored identity hash with the one it expects, to detect a
        // changed schema.
        supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36001b917cfe3de04b3cb0581ecdb941')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        // The table is dropped before the destructive-migration callbacks run, so they see the
        // database without stat_info.
        supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `stat_info`");
        List callbacks = StatDatabase_Impl.callbacksForDropTables(this.databaseImpl);
        // A null callback list is skipped rather than iterated.
        if (callbacks != null) {
            Iterator it = callbacks.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
        List callbackList = StatDatabase_Impl.callbacksForCreate(this.databaseImpl);
        if (callbackList != null) {
            Iterator it = callbackList.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
        StatDatabase_Impl statDatabase_Impl = this.databaseImpl;
        // The database reference is stored first, then the invalidation tracker is set up on it,
        // and only after both do the open callbacks run.
        StatDatabase_Impl.setDatabase(statDatabase_Impl, supportSQLiteDatabase);
        StatDatabase_Impl.initInvalidationTracker(statDatabase_Impl, supportSQLiteDatabase);
        List callbackQueue = StatDatabase_Impl.callbacksForOpen(statDatabase_Impl);
        if (callbackQueue != null) {
            Iterator it = callbackQueue.iterator();
            while (it.hasNext()) {
                ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
            }
        }
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Removes the FTS sync triggers through Room's utility before any migration runs.
        DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
        HashMap hashMap = new HashMap(8);
        // The arguments give name, type, notNull and primary-key position. Only id has position 1,
        // so it alone forms the primary key.
        hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        hashMap.put("serviceTag", new TableInfo.Column("serviceTag", "TEXT", true, 0, null, 1));
        hashMap.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, 1));
        // Dimension is marked nullable here to match its DDL, and any nullability mismatch fails
        // validation.
        hashMap.put("dimension", new TableInfo.Column("dimension", "TEXT", false, 0, null, 1));
        hashMap.put("statObj", new TableInfo.Column("statObj", "TEXT", true, 0, null, 1));
        hashMap.put("statMethod", new TableInfo.Column("statMethod", "TEXT", true, 0, null, 1));
        hashMap.put("statValue", new TableInfo.Column("statValue", "INTEGER", true, 0, null, 1));
        // The two empty sets declare no foreign keys and no indices, so an extra one on disk also
        // fails the comparison.
        TableInfo tableInfo = new TableInfo("stat_info", hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(supportSQLiteDatabase, "stat_info");
        if (tableInfo.equals(read)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // The failure message carries both the expected and the found table description, so the
        // mismatch can be diagnosed.
        return new RoomOpenHelper.ValidationResult(false, "stat_info(com.hihonor.hm.common.report.db.entity.StatInfo).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
    }
}
