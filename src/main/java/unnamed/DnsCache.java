package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Persists DNS results in the "dns_data" SQLite table. Every write is skipped while the database
 * is null or closed. A DnsResolver's own instance is its local lookup: the system resolver, tried
 * retryCount times.
 */
public final class DnsCache {
    public static final DnsCache INSTANCE = new DnsCache();
    public SQLiteDatabase database;
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /** Attempts per local lookup (DnsResolver.applyConfig raises 0 to 1). */
    public int retryCount = 1;

    /** The system resolver's addresses of host, valid for 10 minutes (it gives no TTL); null when none. */
    public final DnsResult get(String host) {
        for (int attempt = 0; attempt < Math.max(1, retryCount); attempt++) {
            try {
                DnsRecordBuilder builder = new DnsRecordBuilder(host);
                for (InetAddress address : InetAddress.getAllByName(host)) {
                    builder.ips.add(address.getHostAddress());
                }
                builder.ttl = 600L;
                return new DnsResult(builder);
            } catch (UnknownHostException e) {
                e.getMessage();
            }
        }
        return null;
    }

    /** Local lookups of hosts; a host with no answer gets a result without addresses (code 1). */
    public final List<DnsResult> filter(List<String> hosts) {
        ArrayList<DnsResult> results = new ArrayList<>(hosts.size());
        for (String host : hosts) {
            DnsResult result = get(host);
            results.add(result != null ? result : DnsResult.failure(1, host));
        }
        return results;
    }

    public final void saveDnsRecord(DnsResult dnsResult) {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
            try {
                ContentValues contentValues = new ContentValues();
                String host = dnsResult.host;
                String str2 = "";
                // A null host or server ip is stored as an empty string rather than NULL.
                if (host == null) {
                    host = str2;
                }
                contentValues.put("host", host);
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
                String serverIp = dnsResult.dnsServerIp;
                if (serverIp != null) {
                    str2 = serverIp;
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
     * Rewrites only the ips column of the rows whose host equals host. Nothing is inserted when no
     * row matches.
     */
    public final void updateIps(String host, ArrayList arrayList) {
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
                this.database.update("dns_data", contentValues, "host=?", new String[]{host});
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
