package unnamed;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A TLS cipher suite by its Java name, for CipherSpec. The sixteen suites of the modern TLS spec
 * are OkHttp's approved ones, in its order; names compare without their "TLS_"/"SSL_" prefix.
 */
public final class CipherSuite {
    /** Orders suite names ignoring the first four characters, so TLS_X and SSL_X are equal. */
    public static final Comparator<String> ORDER = (a, b) -> {
        int limit = Math.min(a.length(), b.length());
        for (int i = 4; i < limit; i++) {
            char ca = a.charAt(i);
            char cb = b.charAt(i);
            if (ca != cb) {
                return ca < cb ? -1 : 1;
            }
        }
        return Integer.compare(a.length(), b.length());
    };

    public static final Lookup javaNameLookup = new Lookup();

    public static final CipherSuite first = of(okhttp3.CipherSuite.TLS_AES_128_GCM_SHA256);
    public static final CipherSuite second = of(okhttp3.CipherSuite.TLS_AES_256_GCM_SHA384);
    public static final CipherSuite third = of(okhttp3.CipherSuite.TLS_CHACHA20_POLY1305_SHA256);
    public static final CipherSuite fourth = of(okhttp3.CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256);
    public static final CipherSuite fifth = of(okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256);
    public static final CipherSuite sixth = of(okhttp3.CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384);
    public static final CipherSuite seventh = of(okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384);
    public static final CipherSuite eighth = of(okhttp3.CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256);
    public static final CipherSuite ninth = of(okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256);
    public static final CipherSuite tenth = of(okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA);
    public static final CipherSuite eleventh = of(okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA);
    public static final CipherSuite twelfth = of(okhttp3.CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256);
    public static final CipherSuite thirteenth = of(okhttp3.CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384);
    public static final CipherSuite fourteenth = of(okhttp3.CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA);
    public static final CipherSuite fifteenth = of(okhttp3.CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA);
    public static final CipherSuite sixteenth = of(okhttp3.CipherSuite.TLS_RSA_WITH_3DES_EDE_CBC_SHA);

    public final String javaName;

    private CipherSuite(String javaName) {
        this.javaName = javaName;
    }

    private static CipherSuite of(okhttp3.CipherSuite suite) {
        return javaNameLookup.fromJavaName(suite.javaName());
    }

    @Override
    public String toString() {
        return javaName;
    }

    /** One instance per Java name; TLS_ and SSL_ spellings of a suite share it. */
    public static final class Lookup {
        private final Map<String, CipherSuite> byName = new LinkedHashMap<>();

        public synchronized CipherSuite fromJavaName(String javaName) {
            CipherSuite suite = byName.get(javaName);
            if (suite == null) {
                String other = javaName.startsWith("TLS_") ? "SSL_" + javaName.substring(4)
                        : javaName.startsWith("SSL_") ? "TLS_" + javaName.substring(4) : javaName;
                suite = byName.get(other);
                if (suite == null) {
                    suite = new CipherSuite(javaName);
                }
                byName.put(javaName, suite);
            }
            return suite;
        }
    }
}
