package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Persists DNS results in the "dns_data" SQLite table. Every write is skipped while the database
 * is null or closed.
 */
public final class DnsCache {
    public static final DnsCache INSTANCE = new DnsCache();
    public SQLiteDatabase database;
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final void saveDnsRecord(DnsResult dnsResult) {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            try {
                ContentValues contentValues = new ContentValues();
                String str = dnsResult.host;
                String str2 = "";
                // A null host or server ip is stored as an empty string rather than NULL.
                if (str == null) {
                    str = str2;
                }
                contentValues.put("host", str);
                Iterable ips = dnsResult.ips;
                StringBuilder sb = new StringBuilder();
                Iterator iterator = ips.iterator();
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    while (true) {
                        sb.append((CharSequence) item);
                        if (!iterator.hasNext()) {
                            break;
                        }
                        sb.append((CharSequence) ";");
                        item = iterator.next();
                    }
                }
                contentValues.put("ips", sb.toString());
                contentValues.put("dns_type", Integer.valueOf(dnsResult.dnsType));
                contentValues.put("ttl", Long.valueOf(dnsResult.ttl));
                String str3 = dnsResult.dnsServerIp;
                if (str3 != null) {
                    str2 = str3;
                }
                contentValues.put("dns_server_ip", str2);
                contentValues.put("modify_time", Long.valueOf(dnsResult.modifyTime));
                // With replace, a row that conflicts on a unique key is overwritten instead of
                // failing the insert.
                this.database.replace("dns_data", null, contentValues);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    /**
     * Rewrites only the ips column of the rows whose host equals str. Nothing is inserted when no
     * row matches.
     */
    public final void updateIps(String str, ArrayList arrayList) {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            try {
                ContentValues contentValues = new ContentValues();
                StringBuilder sb = new StringBuilder();
                Iterator iterator = arrayList.iterator();
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    while (true) {
                        sb.append((CharSequence) item);
                        if (!iterator.hasNext()) {
                            break;
                        }
                        sb.append((CharSequence) ";");
                        item = iterator.next();
                    }
                }
                contentValues.put("ips", sb.toString());
                this.database.update("dns_data", contentValues, "host=?", new String[]{str});
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
