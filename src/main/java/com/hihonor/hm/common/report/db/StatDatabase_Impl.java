/*
 * Room database implementation for the single stat_info table: it builds the SQLite open helper
 * from Room's configuration, registers stat_info with the invalidation tracker, and empties the
 * table on request. The static accessors hand the protected callback list, database field and
 * tracker initializer to callers outside the class, and createOpenHelper passes this instance to a
 * StatDatabaseOpenHelper. No auto-migrations or auto-migration specs are declared.
 */
package com.hihonor.hm.common.report.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StatDao;
import unnamed.StatDatabaseOpenHelper;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public final class StatDatabase_Impl extends StatDatabase {

  // accessors for the open helper delegate, which lives outside this package
  public static List callbacksForDropTables(StatDatabase_Impl impl) {
    // The drop, create and open accessors all return the same mCallbacks list.
    return impl.mCallbacks;
  }

  public static List callbacksForCreate(StatDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(StatDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static void initInvalidationTracker(StatDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List callbacksForOpen(StatDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public final StatDao statDao() {
    return null;
  }

  @Override
  public final void clearAllTables() {
    // Room rejects this call on the main thread; the DELETE runs in a transaction, and the WAL
    // checkpoint and VACUUM sit in finally so they run even if the delete fails.
    assertNotMainThread();
    final SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      writableDatabase.execSQL("DELETE FROM `stat_info`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it only runs when none is still open after
      // endTransaction.
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
    // There are no shadow tables or views, so stat_info is the only table watched for changes.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "stat_info");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new StatDatabaseOpenHelper(this), "36001b917cfe3de04b3cb0581ecdb941", "17b6fe205748f4c5c0e71b894dc230d6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper factory comes from the configuration, so whoever builds the database chooses the
    // SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(StatDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }
}
