package com.huawei.hms.audioeditor.sdk.store.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.hihonor.ads.identifier.c;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.sdk.core.SdkUtils;
import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoMaster;
import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoSession;
import com.huawei.hms.audioeditor.sdk.store.database.util.MyOpenHelper;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Access to the project database.
 *
 */
@KeepOriginal
public class DBManager {
    /**
     * Volatile so other threads see the session set in the constructor.
     */
    private volatile DaoSession daoSession;
    private static final String TAG = "BaseDBManager";
    private static final String DATABASE_NAME = "audio_mediacreative.db";

    public DBManager() {
        initGreenDao();
    }

    public static DBManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Database initialization
     */
    private void initGreenDao() {
        Context context = HAEEditorLibraryApplication.getContext();
        MyOpenHelper openHelper = new MyOpenHelper(context, DATABASE_NAME, null);
        // Opens or creates the database file synchronously on the calling thread; a failure here
        // propagates out of getInstance.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * Delect data.
     *
     * @param entity data.
     * @param <T>    Entity type.
     */
    public <T> void delete(T entity) {
        // Failures are not thrown or returned, so callers cannot tell whether the row was removed.
        try {
            daoSession.delete(entity);
        } catch (Exception e) {
            c.f(e, SdkUtils.newStringBuilder("deleteDbBean fail：")
                    , TAG);
        }
    }

    /**
     * Delected All.
     *
     * @param entity data.
     * @param <T>    Entity type.
     */
    public <T> void deleteAll(T entity) {
        try {
            // Removes every row of the entity's class; the entity itself is used only for its
            // class.
            daoSession.deleteAll(entity.getClass());
        } catch (Exception e) {
            c.f(e, SdkUtils.newStringBuilder("deleteAllDbBean fail：")
                    , TAG);
        }
    }

    /**
     * Insert.
     *
     * @param entity data.
     * @param <T>    Entity type.
     */
    public <T> Long insert(T entity) {
        long id;
        try {
            id = daoSession.insert(entity);
        } catch (Exception e) {
            Log.e(TAG, SdkUtils.newStringBuilder("insertDbBean fail：").append(e.getMessage()).toString());
            // -1 signals failure; a successful insert returns the new row id.
            return -1L;
        }
        return id;
    }

    /**
     * Replace data.
     *
     * @param entity data.
     * @param <T>    Entity type.
     */
    public <T> Long insertOrReplace(T entity) {
        long id;
        try {
            id = daoSession.insertOrReplace(entity);
        } catch (Exception e) {
            Log.e(TAG, SdkUtils.newStringBuilder("insertOrReplaceDbBean fail：").append(e.getMessage()).toString());
            return -1L;
        }
        return id;
    }

    /**
     * Query all data.
     *
     * @param classType clazz type.
     * @param <T>       Entity type.
     * @return data list.
     */
    public <T> List<T> queryAll(Class<T> classType) {
        // An empty immutable list here, but a mutable one below.
        if (daoSession == null) {
            return Collections.emptyList();
        }
        List<T> listTData = new ArrayList<>();
        try {
            // A load failure is only logged, leaving an empty list indistinguishable from no rows.
            listTData.addAll((Collection<? extends T>) daoSession.getDao(classType).loadAll());
        } catch (Exception e) {
            Log.d(TAG, SdkUtils.newStringBuilder("queryAll fail：").append(e.getMessage()).toString());
        }
        return listTData;
    }

    /**
     * Query by conditions.
     *
     * @param classType  clazz type.
     * @param conditions conditions.
     * @param <T>        Entity type.
     * @return data list.
     */
    public <T> List<T> queryByCondition(Class<T> classType, List<? extends WhereCondition> conditions) {
        // Returns null on any failure, including a missing session, so callers must tell null from
        // an empty list.
        List<T> list;
        try {
            final QueryBuilder<T> qb = daoSession.queryBuilder(classType);
            if (conditions != null) {
                for (WhereCondition condition : conditions) {
                    qb.where(condition);
                }
            }
            // The query may only run on the thread that built it; list() reads all rows and
            // closes its cursor.
            list = qb.build().list();
        } catch (Exception e) {
            c.f(e, SdkUtils.newStringBuilder("queryConditionAll fail："),
                    TAG);
            return null;
        }
        return list;
    }

    /**
     * Use sql to query.
     *
     * @param classType clazz type.
     * @param sql       sql.
     * @param <T>       Entity type.
     * @return data list.
     */
    public <T> List<T> querySqlCondition(Class<T> classType, String sql) {
        List<T> list;
        try {
            // The sql text is added to the query as a single condition exactly as given.
            WhereCondition sqlCondition = new WhereCondition.StringCondition(sql);
            final QueryBuilder<T> qb = daoSession.queryBuilder(classType);
            qb.where(sqlCondition);
            // The query may only run on the thread that built it; list() reads all rows and
            // closes its cursor.
            list = qb.build().list();
        } catch (Exception e) {
            c.f(e, SdkUtils.newStringBuilder("queryConditionAll fail："),
                    TAG);
            return null;
        }
        return list;
    }

    /**
     * Updata.
     *
     * @param entity data.
     * @param <T>    Entity type.
     */
    public <T> void update(T entity) {
        try {
            daoSession.update(entity);
        } catch (Exception e) {
            c.f(e, SdkUtils.newStringBuilder("updateDbBean fail："),
                    TAG);
        }
    }
    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first used, so the database opens on the first getInstance
         * call; class initialization runs once even across threads.
         */
        private static final DBManager sInstance = new DBManager();

        public static DBManager getInstance() {
            return sInstance;
        }
    }

}
