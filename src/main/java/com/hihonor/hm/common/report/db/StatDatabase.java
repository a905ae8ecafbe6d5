/*
 * Room database declaration for the stat_info table, with type converters from AppUtils4 and one
 * shared instance held in a volatile field.
 */
package com.hihonor.hm.common.report.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.hihonor.hm.common.report.db.entity.StatInfo;

import unnamed.AppUtils4;
import unnamed.StatDao;

@TypeConverters({AppUtils4.class})
@Database(entities = {StatInfo.class}, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {

    public volatile static StatDatabase instance;

    public abstract StatDao statDao();
}
