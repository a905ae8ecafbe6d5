package com.hihonor.hm.common.report.db.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import unnamed.AudioUtil;
import unnamed.StatMethod;

@Keep
@Entity(tableName = "stat_info")
public class StatInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    @NonNull
    public Long id;

    @ColumnInfo(name = "serviceTag")
    @NonNull
    public String serviceTag;

    @ColumnInfo(name = "eventId")
    @NonNull
    public String eventId;

    /**
     * Defaults to the creation time, so a row's day is the day it was constructed unless
     * reassigned.
     */
    @ColumnInfo(name = "date", typeAffinity = ColumnInfo.TEXT)
    @NonNull
    public Date date = new Date();

    @ColumnInfo(name = "dimension")
    @Nullable
    public String dimension;

    @ColumnInfo(name = "statMethod")
    @NonNull
    public StatMethod statMethod;

    @ColumnInfo(name = "statObj")
    @NonNull
    public String statObj;

    @ColumnInfo(name = "statValue")
    @NonNull
    public Long statValue;

    public StatInfo(String serviceTag, String eventId) {
        this.serviceTag = serviceTag;
        this.eventId = eventId;
    }

    @NonNull
    public String getDateStr() {
        // Formats in the English locale so the day key is the same yyyy-MM-dd text whatever the
        // device language, and rows from one calendar day share a key.
        return AudioUtil.createDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    @NonNull
    public static StatInfo newCount(String serviceTag, String eventId, String dimension, String statObj) {
        StatInfo info = new StatInfo(serviceTag, eventId);
        info.dimension = dimension;
        info.statObj = statObj;

        // A COUNT row starts at 1, standing for the single occurrence that created it.
        info.statMethod = StatMethod.COUNT;
        info.statValue = 1L;
        return info;
    }

    @NonNull
    public static StatInfo newCount(String serviceTag, String eventId, String statObj) {
        return newCount(serviceTag, eventId, null, statObj);
    }

    @NonNull
    public static StatInfo newSum(String serviceTag, String eventId, String dimension, String statObj, long value) {
        StatInfo info = new StatInfo(serviceTag, eventId);
        info.dimension = dimension;
        info.statObj = statObj;

        info.statMethod = StatMethod.SUM;
        info.statValue = value;
        return info;
    }

    @NonNull
    public static StatInfo newSum(String serviceTag, String eventId, String statObj, long value) {
        return newSum(serviceTag, eventId, null, statObj, value);
    }

    /**
     * Compares only the identifying fields and ignores id, date, method and value, so rows from
     * different days can match.
     */
    public boolean isSame(@NonNull StatInfo sInfo) {
        return Objects.equals(serviceTag, sInfo.serviceTag)
                && Objects.equals(eventId, sInfo.eventId)
                && Objects.equals(dimension, sInfo.dimension)
                && Objects.equals(statObj, sInfo.statObj);
    }
}
