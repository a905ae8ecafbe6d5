package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The DNS resolver that DiskCacheProvider.preload builds keeps a resolved host in its disk store
 * (AdHelper2) and answers the next lookup from there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostDiskStoreTest {

    @Test
    public void resolvedHostIsAnsweredFromTheDiskStore() {
        DnsResolver resolver = DiskCacheProvider.preload(RuntimeEnvironment.getApplication(), null);
        assertTrue(resolver.localStore instanceof AdHelper2);

        DnsResult first = resolver.lookup("localhost", null);
        assertFalse(first.fromCache);
        DnsResult second = resolver.lookup("localhost", null);
        assertTrue(second.fromCache);
        assertEquals(first.ips, second.ips);
    }
}
