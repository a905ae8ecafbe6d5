/*
 * Stores a per-user text mark for one calendar day as a LitePal record that can also be
 * serialized. The four-argument constructor records the day, tags it with the current user id from
 * AppConfigHolder.defaultConfig and builds markData as a compact year-month-day key.
 */
package com.briretra.audiorecord.bean.audio;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import unnamed.AppConfigHolder;
import unnamed.CommonUtils3;

public class CalendarMark extends LitePalSupport implements Serializable
{
    private String userId;
    private int year;
    private int month;
    private int day;
    private String mark;
    private String markData;

    /**
     * Leaves userId, mark and markData null; their getters then return "".
     */
    public CalendarMark()
    {
        super();
    }

    /**
     * markData joins the year with the month and day; a month or day of ten or more is appended as
     * its plain digits, and smaller ones go through CommonUtils3.appendInt with a leading "0". The
     * setters never rebuild markData, so changing year, month or day afterwards leaves it as it
     * was unless setMarkData is also called.
     */
    public CalendarMark(int year, int month, int day, String mark)
    {
        this.year = year;
        this.month = month;
        this.day = day;
        this.mark = mark;
        userId = AppConfigHolder.defaultConfig.getUserId();
        markData = year + "" + (month < 10 ? CommonUtils3.appendInt("0",month) : month) + "" + (day < 10 ? CommonUtils3.appendInt("0", day) : day);
    }

    public int getDay()
    {
        return day;
    }

    public String getMark()
    {
        return mark == null ? "":mark;
    }

    public String getMarkData()
    {
        return markData == null ? "":markData;
    }

    public int getMonth()
    {
        return month;
    }

    public String getUserId()
    {
        return userId == null ? "":userId;
    }

    public int getYear()
    {
        return year;
    }

    public void setDay(int day)
    {
        this.day = day;
    }

    public void setMark(String mark)
    {
        this.mark = mark;
    }

    public void setMarkData(String markData)
    {
        this.markData = markData;
    }

    public void setMonth(int month)
    {
        this.month = month;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setYear(int year)
    {
        this.year = year;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("CalendarMark{");
        sb.append("userId='").append(userId).append('\'');
        sb.append(", year=").append(year);
        sb.append(", month=").append(month);
        sb.append(", day=").append(day);
        sb.append(", mark='").append(mark).append('\'');
        sb.append(", markData='").append(markData).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
