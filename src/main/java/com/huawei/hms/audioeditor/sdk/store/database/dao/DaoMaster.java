package com.huawei.hms.audioeditor.sdk.store.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): Creates underlying database table using DAOs.
 */
@KeepOriginal
public class DaoMaster extends AbstractDaoMaster {
    /** The Constant SCHEMA_VERSION. */
    public final static int SCHEMA_VERSION = 3;

    /**
     *
     * createAllTables
     *
     * @param db db
     * @param ifNotExists ifNotExists
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Both tables get the same ifNotExists flag. onCreate passes false, so creating over an
        // existing table fails.
        MaterialsCutContentBeanDao.createTable(db, ifNotExists);
        HaeProjectBeanDao.createTable(db, ifNotExists);
    }

    /**
     *
     * dropAllTables
     *
     * @param db db
     * @param ifExists ifExists
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false the drop fails when a table is missing. The upgrade path passes
        // true, so a database lacking either table still upgrades.
        MaterialsCutContentBeanDao.dropTable(db, ifExists);
        HaeProjectBeanDao.dropTable(db, ifExists);
    }

    /**
     *
     * newDevSession
     *
     * @param context context
     * @param name name
     * @return 数据库连接
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opens through DevOpenHelper, so any schema version change wipes all stored rows before
        // this session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Instantiates a new dao master.
     *
     * @param db the db
     */
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLiteDatabase as greenDAO's StandardDatabase, the Database the DAO table methods
        // run their SQL on.
        this(new StandardDatabase(db));
    }

    /**
     * Instantiates a new dao master.
     *
     * @param db the db
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each DAO's config by class in daoConfigMap, so every DAO it builds
        // must be registered here.
        registerDaoClass(MaterialsCutContentBeanDao.class);
        registerDaoClass(HaeProjectBeanDao.class);
    }

    /**
     * Creates the session.
     *
     * @param type the type
     * @return the dao session
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the session.
     *
     * @return the dao session
     */
    public DaoSession newSession() {
        // Defaults to IdentityScopeType.Session. Use newSession(type) to choose another scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Dev open helper: drops and recreates all tables on schema upgrade.
     */
    public static class DevOpenHelper extends SchemaOpenHelper {

        /**
         * Instantiates a new dev open helper.
         *
         * @param context the context
         * @param name the name
         * @param factory the factory
         */
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Instantiates a new dev open helper.
         *
         * @param context the context
         * @param name the name
         */
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Any version change, up or down in number, drops every table and recreates it at
            // SCHEMA_VERSION. No rows are migrated.
            SmartLog.i("greenDAO", "Upgrading schema from version " + oldVersion
                + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Must follow the drop, or the database is left with no tables.
            onCreate(db);
        }
    }

    /**
     * The Class SchemaOpenHelper.
     */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {

        /**
         * Instantiates a new schema open helper.
         *
         * @param context the context
         * @param name the name
         */
        public SchemaOpenHelper(Context context, String name) {
            // A null factory selects the default cursor factory.
            super(context, name, null, SCHEMA_VERSION);
        }

        /**
         * Instantiates a new schema open helper.
         *
         * @param context the context
         * @param name the name
         * @param factory the factory
         */
        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            SmartLog.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false fits here: onCreate runs on a fresh database or right after dropAllTables, so
            // no table should exist yet.
            createAllTables(db, false);
        }
    }

}
