package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** DNS records are stored one row per host, addresses joined by ';', a missing server ip as "". */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DnsCacheTest {

    @Test
    public void savesOneRowPerHostWithJoinedAddresses() {
        DnsCache cache = new DnsCache();
        cache.database = SQLiteDatabase.create(null);
        cache.database.execSQL("CREATE TABLE dns_data (host TEXT PRIMARY KEY, ips TEXT, dns_type INTEGER,"
                + " ttl INTEGER, dns_server_ip TEXT, modify_time INTEGER)");
        DnsRecordBuilder builder = new DnsRecordBuilder("example.test");
        builder.ips = Arrays.asList("10.0.0.1", "10.0.0.2");
        builder.setTtl(60);
        cache.saveDnsRecord(new DnsResult(builder));
        builder.ips = Arrays.asList("10.0.0.3");
        cache.saveDnsRecord(new DnsResult(builder));
        cache.updateIps("example.test", new java.util.ArrayList<>(Arrays.asList("10.0.0.4", "10.0.0.5")));

        try (Cursor cursor = cache.database.rawQuery("SELECT ips, ttl, dns_server_ip FROM dns_data", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("10.0.0.4;10.0.0.5", cursor.getString(0));
            assertEquals(60, cursor.getLong(1));
            assertEquals("", cursor.getString(2));
        }
    }
}
