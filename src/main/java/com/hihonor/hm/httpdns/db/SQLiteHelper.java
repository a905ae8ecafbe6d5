/*
 * Opens the version-1 SQLite database dns_database.db and creates the dns_data table, keyed by
 * host, with IP text, DNS type, TTL, server IP and modification time columns. A version increase
 * drops and recreates the table, so every cached row is lost on upgrade.
 */
package com.hihonor.hm.httpdns.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

public class SQLiteHelper extends SQLiteOpenHelper {
    public SQLiteHelper(@NonNull Context context) {
        super(context, "dns_database.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        String sSql = "CREATE TABLE IF NOT EXISTS dns_data(host TEXT PRIMARY KEY, "
                + "ips TEXT, dns_type INTEGER, ttl INTEGER, dns_server_ip TEXT, modify_time INTEGER)";
        try {
            // Any creation error is swallowed, so a failed statement leaves the database without
            // the table and the caller is not told.
            database.execSQL(sSql);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (database == null) {
            return;
        }
        // Any newer schema version simply recreates the table
        if (newVersion > oldVersion) {
            database.execSQL("DROP TABLE IF EXISTS dns_data");
            onCreate(database);
        }
    }
}
