package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

/**
 * Members moved out of ThrowHelper3: the Huawei network kit's system DNS lookup (its minified l9
 * interface) and the bundled ad SDK's player exception helper (its minified exoplayer copy);
 * nothing in the app creates a ThrowHelper3 or calls the helper. Left out of the build.
 */
final class ThrowHelper3LibraryLambdas implements com.huawei.hms.network.embedded.l9 {
    public static void throwExoPlayerException(String style) throws com.ixtavio.exoplayer.core.o {
        throw new com.ixtavio.exoplayer.core.o(style);
    }

    @Override // com.huawei.hms.network.embedded.l9
    public final List lookup(String domain) {
        // InetAddress.getAllByName(null) returns the loopback address, so null is rejected here
        // instead of resolving to the local host.
        if (domain == null) {
            throw throwUnchecked(new UnknownHostException("hostname == null"));
        }
        try {
            // Arrays.asList gives a fixed-size list backed by the array, so adding to it throws.
            return Arrays.asList(InetAddress.getAllByName(domain));
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + domain);
            unknownHostException.initCause(e);
            throw throwUnchecked(unknownHostException);
        } catch (UnknownHostException e) {
            throw throwUnchecked(e);
        }
    }

}
