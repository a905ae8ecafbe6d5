/*
 * Opens the greenDAO database through DaoMaster's schema helper and, on upgrade, migrates the
 * tables of HaeProjectBeanDao and MaterialsCutContentBeanDao through DBMigrationHelper.
 */
package com.huawei.hms.audioeditor.sdk.store.database.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.huawei.hms.audioeditor.sdk.store.database.dao.DaoMaster;
import com.huawei.hms.audioeditor.sdk.store.database.dao.HaeProjectBeanDao;
import com.huawei.hms.audioeditor.sdk.store.database.dao.MaterialsCutContentBeanDao;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;

import org.greenrobot.greendao.database.Database;

/**
 * Upgrade database
 */
@KeepOriginal
public class MyOpenHelper extends DaoMaster.SchemaOpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Both DAO classes are migrated on every upgrade, whatever oldVersion and newVersion are.
        DBMigrationHelper.getInstance().migrate(db,
            HaeProjectBeanDao.class, MaterialsCutContentBeanDao.class);
    }
}
