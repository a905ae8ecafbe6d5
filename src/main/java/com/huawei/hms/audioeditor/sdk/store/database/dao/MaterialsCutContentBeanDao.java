/*
 * Maps MaterialsCutContentBean objects to rows of the MATERIALS_CUT_CONTENT_BEAN table for
 * greenDAO, keyed by the text CONTENT_ID column. The ordinals in Properties tie every method
 * together. createTable declares the ten columns in that order, the bindValues overloads put field
 * n into statement slot n + 1, and readEntity and readKey take field n from cursor column offset +
 * n. Unlike the project table, every column besides the key is nullable and the two numeric fields
 * are boxed Longs. Each field is therefore bound only when non-null and read back through an
 * isNull check. Changing a field means updating the schema string, both bind overloads and both
 * read methods in step.
 */
package com.huawei.hms.audioeditor.sdk.store.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.hms.audioeditor.sdk.store.database.bean.materials.MaterialsCutContentBean;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * MaterialsCutContentBeanDao
 */
@KeepOriginal
public class MaterialsCutContentBeanDao extends AbstractDao<MaterialsCutContentBean, String> {

    /**
     * Table name
     */
    public static final String TABLENAME = "MATERIALS_CUT_CONTENT_BEAN";

    /**
     * Properties.
     *
     */
    @KeepOriginal
    public static class Properties {

        /**
         * CONTENT_ID
         */
        public final static Property CONTENT_ID = new Property(0, String.class, "contentId", true, "CONTENT_ID");

        /**
         * CONTENT_NAME
         */
        public final static Property CONTENT_NAME = new Property(1, String.class, "contentName", false, "CONTENT_NAME");

        /**
         * TYPE
         */
        public final static Property TYPE = new Property(2, Long.class, "type", false, "TYPE");

        /**
         * DURATION
         */
        public final static Property DURATION = new Property(3, Long.class, "duration", false, "DURATION");

        /**
         * PREVIEW_URL
         */
        public final static Property PREVIEW_URL = new Property(4, String.class, "previewUrl", false, "PREVIEW_URL");

        /**
         * DOWNLOAD_URL
         */
        public final static Property DOWNLOAD_URL = new Property(5, String.class, "downloadUrl", false, "DOWNLOAD_URL");

        /**
         * LOCAL_ZIP_PATH
         */
        public final static Property LOCAL_ZIP_PATH = new Property(6, String.class, "localZipPath", false, "LOCAL_ZIP_PATH");

        /**
         * LOCAL_UNZIP_PATH
         */
        public final static Property LOCAL_UNZIP_PATH = new Property(7, String.class, "localUnzipPath", false, "LOCAL_UNZIP_PATH");

        /**
         * SDK_VERSION
         */
        public final static Property SDK_VERSION = new Property(8, String.class, "sdkVersion", false, "SDK_VERSION");

        /**
         * CHECK_SUM
         */
        public final static Property CHECK_SUM = new Property(9, String.class, "checkSum", false, "CHECK_SUM");        
    }

    /**
     *
     * MaterialsCutContentBeanDao
     *
     * @param config config
     */
    public MaterialsCutContentBeanDao(DaoConfig config) {
        // Builds the DAO without a session; DaoSession calls the two-argument form so the DAO is
        // tied to that session.
        super(config, null);
    }
    
    /**
     *
     * MaterialsCutContentBeanDao
     *
     * @param config config
     * @param daoSession daoSession
     */
    public MaterialsCutContentBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * createTable
     *
     * @param db db
     * @param ifNotExists ifNotExists
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only CONTENT_ID carries a constraint; TYPE and DURATION are INTEGER without NOT NULL, so
        // a missing value stays NULL instead of 0. Passing ifNotExists true makes the statement
        // harmless when the table already exists.
        String concat = "CREATE TABLE "
            + (ifNotExists ? "IF NOT EXISTS " : "")
            + "\"MATERIALS_CUT_CONTENT_BEAN\" (" + //
            "\"CONTENT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: contentId
            "\"CONTENT_NAME\" TEXT," + // 1: contentName
            "\"TYPE\" INTEGER," + // 2: type
            "\"DURATION\" INTEGER," + // 3: duration
            "\"PREVIEW_URL\" TEXT," + // 4: previewUrl
            "\"DOWNLOAD_URL\" TEXT," + // 5: downloadUrl
            "\"LOCAL_ZIP_PATH\" TEXT," + // 6: localZipPath
            "\"LOCAL_UNZIP_PATH\" TEXT," + // 7: localUnzipPath
            "\"SDK_VERSION\" TEXT," + // 8: sdkVersion
            "\"CHECK_SUM\" TEXT);"; // 9: checkSum

        db.execSQL(concat);
    }

    /**
     * dropTable
     *
     * @param db db
     * @param ifExists ifExists
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the drop succeeds even when the table was never created, which the
        // drop-and-recreate upgrade in DevOpenHelper depends on.
        String concat = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATERIALS_CUT_CONTENT_BEAN\"";
        db.execSQL(concat);
    }

    /**
     * bindValues
     *
     * @param stmt stmt
     * @param entity entity
     *
     */
    public final void bindValues(DatabaseStatement stmt, MaterialsCutContentBean entity) {
        // Bindings are cleared because
        // null fields are skipped and must not inherit a value from the previous entity on a
        // reused statement.
        DatabaseStatement wrapper = stmt;
        wrapper.clearBindings();

        // Slots are ordinal + 1: contentId is ordinal 0 and binds to slot 1, checkSum is ordinal 9
        // and binds to slot 10. A null contentId leaves the key NULL, which the NOT NULL primary
        // key rejects on insert.
        String contentId = entity.getContentId();
        if (contentId != null) {
            wrapper.bindString(1, contentId);
        }

        String contentName = entity.getContentName();
        if (contentName != null) {
            wrapper.bindString(2, contentName);
        }

        // type and duration are boxed so that null can be told apart from 0; the Long is unboxed
        // for bindLong only after the null check, so a null value cannot throw here.
        Long type = entity.getType();
        if (type != null) {
            wrapper.bindLong(3, type);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            wrapper.bindLong(4, duration);
        }

        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            wrapper.bindString(5, previewUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            wrapper.bindString(6, downloadUrl);
        }

        String localZipPath = entity.getLocalZipPath();
        if (localZipPath != null) {
            wrapper.bindString(7, localZipPath);
        }

        String localUnzipPath = entity.getLocalUnzipPath();
        if (localUnzipPath != null) {
            wrapper.bindString(8, localUnzipPath);
        }

        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            wrapper.bindString(9, sdkVersion);
        }        
        // checkSum is the last of the ten columns; after it every slot is either bound or left as
        // cleared NULL.
        String checkSum = entity.getCheckSum();
        if (checkSum != null) {
            wrapper.bindString(10, checkSum);
        }
    }

    /**
     * bindValues
     *
     * @param stmt stmt
     * @param entity entity
     *
     */
    public final void bindValues(SQLiteStatement stmt, MaterialsCutContentBean entity) {
        // Raw Android statement overload; it must bind exactly the same slots as the
        // DatabaseStatement version above, since greenDAO may use either one.
        stmt.clearBindings();

        String contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindString(1, contentId);
        }

        String contentName = entity.getContentName();
        if (contentName != null) {
            stmt.bindString(2, contentName);
        }

        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(4, duration);
        }

        String previewUrl = entity.getPreviewUrl();
        if (previewUrl != null) {
            stmt.bindString(5, previewUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(6, downloadUrl);
        }

        String localZipPath = entity.getLocalZipPath();
        if (localZipPath != null) {
            stmt.bindString(7, localZipPath);
        }

        String localUnzipPath = entity.getLocalUnzipPath();
        if (localUnzipPath != null) {
            stmt.bindString(8, localUnzipPath);
        }

        String sdkVersion = entity.getSdkVersion();
        if (sdkVersion != null) {
            stmt.bindString(9, sdkVersion);
        }        
        String checkSum = entity.getCheckSum();
        if (checkSum != null) {
            stmt.bindString(10, checkSum);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; offset is where this entity's columns start in
        // the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MaterialsCutContentBean readEntity(Cursor cursor, int offset) {
        // Rebuilds the bean from the ten columns in ordinal order. Every column, the numeric ones
        // included, goes through isNull, so a SQL NULL becomes a null field. For example, a row
        // with TYPE NULL gives getType() == null rather than 0.
        MaterialsCutContentBean entity =
            new MaterialsCutContentBean(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // contentId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // contentName
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // duration
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // previewUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // downloadUrl
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // localZipPath
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localUnzipPath
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sdkVersion                
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // checkSum
            );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MaterialsCutContentBean entity, int offset) {
        // Refreshes an existing bean in place with the same column mapping, so a column that is
        // NULL in the row sets that field to null on the object.
        entity.setContentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContentName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDuration(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPreviewUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDownloadUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocalZipPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocalUnzipPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSdkVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));        
        entity.setCheckSum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }
    
    /**
     * The key is the caller's contentId, not a generated rowid, so the rowid from the insert is
     * ignored and the existing key is returned as is.
     */
    @Override
    public final String updateKeyAfterInsert(MaterialsCutContentBean entity, long rowId) {
        return entity.getContentId();
    }
    
    @Override
    public String getKey(MaterialsCutContentBean entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getContentId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MaterialsCutContentBean entity) {
        // Unlike getKey, this reads from the entity directly and expects a non-null argument; a
        // bean whose contentId is unset counts as having no key.
        return entity.getContentId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update loaded entities of this type rather than
        // treating them as read-only.
        return true;
    }
    
}
