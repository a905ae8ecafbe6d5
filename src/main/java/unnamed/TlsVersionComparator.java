package unnamed;

import java.util.Comparator;

/**
 * Orders TLS version names ("TLSv1.2", "TLSv1.3" ...) as plain strings, for intersecting a spec's
 * versions with a socket's.
 */
public final class TlsVersionComparator {
    public static final Comparator<String> ORDER = Comparator.naturalOrder();

    private TlsVersionComparator() {
    }
}
