/*
 * Maps HaeProjectBean objects to rows of the HAE_PROJECT_BEAN table for greenDAO, keyed by the
 * text ID column. The ordinals in Properties tie the methods together. createTable lays out the
 * columns in that order, the bindValues overloads put field n into statement slot n + 1, and
 * readEntity and readKey take field n from cursor column offset + n. The four long fields are
 * primitives held in NOT NULL columns, while the other three text fields may be null. Adding or
 * reordering a field means changing the schema string, both bind overloads and both read methods
 * in step.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hms.audioeditor.sdk.store.database.bean.project.HaeProjectBean;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * HaeProjectBeanDao.
 */
@KeepOriginal
public class HaeProjectBeanDao extends AbstractDao<HaeProjectBean, String> {

    /**
     * Table name
     */
    public static final String TABLENAME = "HAE_PROJECT_BEAN";

    /**
     * Properties.
     *
     */
    @KeepOriginal
    public static class Properties {
        /**
         * ID Property
         */
        public final static Property ID = new Property(0, String.class, "id", true, "ID");

        /**
         * CREATE_TIME
         */
        public final static Property CREATE_TIME = new Property(1, long.class, "createTime", false, "CREATE_TIME");

        /**
         * UPDATE_TIME
         */
        public final static Property UPDATE_TIME = new Property(2, long.class, "updateTime", false, "UPDATE_TIME");

        /**
         * DURATION
         */
        public final static Property DURATION = new Property(3, long.class, "duration", false, "DURATION");

        /**
         * STORAGE_SIZE
         */
        public final static Property STORAGE_SIZE = new Property(4, long.class, "storageSize", false, "STORAGE_SIZE");

        /**
         * NAME
         */
        public final static Property NAME = new Property(5, String.class, "name", false, "NAME");

        /**
         * COVER_URL
         */
        public final static Property COVER_URL = new Property(6, String.class, "coverUrl", false, "COVER_URL");

        /**
         * PROJECT_URL
         */
        public final static Property PROJECT_URL = new Property(7, String.class, "projectUrl", false, "PROJECT_URL");
    }

    /**
     * HaeProjectBeanDao
     *
     * @param config config
     */
    public HaeProjectBeanDao(DaoConfig config) {
        // Builds the DAO without an owning session; DaoSession uses the two-argument constructor
        // instead so the DAO is tied to it.
        super(config, null);
    }

    /**
     * HaeProjectBeanDao
     *
     * @param config config
     * @param daoSession daoSession
     */
    public HaeProjectBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table; with false SQLite
        // fails if the table is already there. Column order must follow the Properties ordinals,
        // e.g. PROJECT_URL last at ordinal 7.
        String concat = "CREATE TABLE "
            + (ifNotExists ? "IF NOT EXISTS " : "")
            + "\"HAE_PROJECT_BEAN\" (" + //
            "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
            "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
            "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 2: updateTime
            "\"DURATION\" INTEGER NOT NULL ," + // 3: duration
            "\"STORAGE_SIZE\" INTEGER NOT NULL ," + // 4: storageSize
            "\"NAME\" TEXT," + // 5: name
            "\"COVER_URL\" TEXT," + // 6: coverUrl
            "\"PROJECT_URL\" TEXT);";
        db.execSQL(concat);
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite fail;
        // DevOpenHelper's upgrade passes true so it works from any earlier state.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HAE_PROJECT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Statement slots are 1-based, so property ordinal n binds to slot n + 1, e.g. createTime at
     * ordinal 1 goes to slot 2 and projectUrl at ordinal 7 to slot 8.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, HaeProjectBean entity) {
        // Bindings are cleared first because a null field is skipped, and a
        // reused statement would otherwise keep the previous entity's value in that slot.
        DatabaseStatement wrapper = stmt;
        wrapper.clearBindings();
 
        String id = entity.getId();
        // A null id leaves slot 1 as SQL NULL, which the PRIMARY KEY NOT NULL column rejects, so
        // the id must be set before the entity is inserted.
        if (id != null) {
            wrapper.bindString(1, id);
        }
        // These four fields are primitive longs, so they are always bound and never NULL, matching
        // their NOT NULL columns.
        wrapper.bindLong(2, entity.getCreateTime());
        wrapper.bindLong(3, entity.getUpdateTime());
        wrapper.bindLong(4, entity.getDuration());
        wrapper.bindLong(5, entity.getStorageSize());
 
        String name = entity.getName();
        // Optional text fields: when null, the slot keeps its cleared state and the column stores
        // SQL NULL.
        if (name != null) {
            wrapper.bindString(6, name);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            wrapper.bindString(7, coverUrl);
        }
 
        String projectUrl = entity.getProjectUrl();
        if (projectUrl != null) {
            wrapper.bindString(8, projectUrl);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HaeProjectBean entity) {
        // Same mapping for the raw Android statement; both overloads must bind the same slots in
        // the same order, since greenDAO may call either.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getUpdateTime());
        stmt.bindLong(4, entity.getDuration());
        stmt.bindLong(5, entity.getStorageSize());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }
 
        String projectUrl = entity.getProjectUrl();
        if (projectUrl != null) {
            stmt.bindString(8, projectUrl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the ID at offset + 0; offset is where this entity's columns begin in the
        // cursor, which need not be column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public HaeProjectBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through the all-fields constructor in ordinal order. Text columns go
        // through isNull so SQL NULL becomes a Java null, while the long columns are read directly
        // because their schema makes them NOT NULL.
        HaeProjectBean entity =
            new HaeProjectBean(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.getLong(offset + 1), // createTime
                cursor.getLong(offset + 2), // updateTime
                cursor.getLong(offset + 3), // duration
                cursor.getLong(offset + 4), // storageSize
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coverUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)
            );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HaeProjectBean entity, int offset) {
        // Overwrites an existing bean in place with the row's values, using the same column
        // mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setUpdateTime(cursor.getLong(offset + 2));
        entity.setDuration(cursor.getLong(offset + 3));
        entity.setStorageSize(cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProjectUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }
    
    @Override
    public final String updateKeyAfterInsert(HaeProjectBean entity, long rowId) {
        // The key is the caller-supplied text id, not the SQLite rowid, so the rowid from the
        // insert is ignored and the entity's own id is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(HaeProjectBean entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        }
        else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HaeProjectBean entity) {
        // Unlike getKey, this reads from the entity directly, so it expects a non-null argument; a
        // bean with no id counts as having no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for loaded entities of this type.
        return true;
    }
    
}
