/*
 * Describes how a TLS or cleartext connection should be set up: which cipher suites and protocol
 * versions to allow, held as name arrays where null means no restriction. apply narrows a socket's
 * enabled suites and protocols to this spec, adds the fallback signalling suite when asked,
 * rebuilds a spec through CipherSpecBuilder and writes its arrays back to the socket. isCompatible
 * tests a socket against the spec without changing it. The static block builds the shared
 * MODERN_TLS and CLEARTEXT instances once, at class load.
 */
package unnamed;

import okhttp3.TlsVersion;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.Util;

public final class CipherSpec {

    /**
     * Java names of the allowed cipher suites; null leaves the socket's enabled suites untouched
     * and prints as [all enabled].
     */
    public final String[] cipherSuites;
    /**
     * Allowed protocol version names; null means every version the socket already enables.
     */
    public final String[] tlsVersions;
    /**
     * False marks a cleartext spec: isCompatible rejects every socket, and equals, hashCode and
     * toString ignore the other fields.
     */
    public final boolean tls;
    /**
     * Copied into the builder by apply and compared in equals and hashCode.
     */
    public final boolean supportsExtensions;

    /**
     * Stores the arrays as given without copying, so later changes to the caller's arrays show
     * through this spec.
     */
    public CipherSpec(
            boolean tls, boolean supportsExtensions, String[] cipherSuites, String[] tlsVersions) {
        this.tls = tls;
        this.supportsExtensions = supportsExtensions;
        this.cipherSuites = cipherSuites;
        this.tlsVersions = tlsVersions;
    }

    /**
     * Narrows the socket to the suites and protocols that both it and this spec allow. With
     * isFallback true, the socket's own TLS_FALLBACK_SCSV entry is appended, but only if the
     * socket lists it among its supported suites. The socket is changed in place and nothing is
     * returned.
     */
    public final void apply(SSLSocket sslSocket, boolean isFallback) {
        String[] cipherSuitesIntersection;

        String[] cipherSuites = this.cipherSuites;
        if (cipherSuites != null) {
            (sslSocket.getEnabledCipherSuites()).getClass();
            // Calling getClass on the socket's array throws NullPointerException if it is null.
            // The intersection keeps only the suites present in both arrays, matched with
            // CipherSuite.ORDER.
            cipherSuitesIntersection = Util.intersect((sslSocket.getEnabledCipherSuites()), cipherSuites, CipherSuite.ORDER);
        } else {
            cipherSuitesIntersection = sslSocket.getEnabledCipherSuites();
        }
        String[] tlsVersionsIntersection;
        String[] tlsVersions = this.tlsVersions;
        if (tlsVersions != null) {
            (sslSocket.getEnabledProtocols()).getClass();
            // Same narrowing for protocols, compared with TlsVersionComparator.ORDER.
            tlsVersionsIntersection = Util.intersect((sslSocket.getEnabledProtocols()), tlsVersions, TlsVersionComparator.ORDER);
        } else {
            tlsVersionsIntersection = sslSocket.getEnabledProtocols();
        }
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();

        (supportedCipherSuites).getClass();
        // Finds the socket's own spelling of the fallback suite; -1 means the socket does not
        // support it.
        int indexOfFallbackScsv =
                Util.indexOf(
                        (supportedCipherSuites),
                        "TLS_FALLBACK_SCSV",
                        CipherSuite.ORDER);

        if (isFallback && indexOfFallbackScsv != (-1)) {
            (cipherSuitesIntersection).getClass();
            (supportedCipherSuites)[indexOfFallbackScsv]
                    .getClass();
            // Appending after the intersection keeps the signalling suite even when this spec's
            // list does not name it.
            cipherSuitesIntersection =
                    Util.concat(
                            (cipherSuitesIntersection),
                            (supportedCipherSuites)[indexOfFallbackScsv]);
        }

        // A fresh builder seeded with this spec's flags and arrays; the by-name calls below then
        // receive copies of the narrowed lists.
        CipherSpecBuilder builder = new CipherSpecBuilder();
        builder.tls = tls;

        builder.cipherSuites = cipherSuites;
        builder.tlsVersions = tlsVersions;
        builder.supportsExtensions = supportsExtensions;

        (cipherSuitesIntersection).getClass();
        // Arrays.copyOf with the full length hands the builder its own array rather than the
        // intersection itself.
        builder.cipherSuitesByName(Arrays.copyOf(cipherSuitesIntersection, cipherSuitesIntersection.length));
        (tlsVersionsIntersection).getClass();
        builder.tlsVersionsByName(Arrays.copyOf(tlsVersionsIntersection, tlsVersionsIntersection.length));
        CipherSpec specToApply =
                builder.build();
        // A null list here means the built spec has no protocol array, and the socket's protocols
        // are then left as they are.
        if (specToApply.javaTlsVersions() != null) {
            sslSocket.setEnabledProtocols(specToApply.tlsVersions);
        }
        if (specToApply.javaCipherSuites() != null) {
            sslSocket.setEnabledCipherSuites(specToApply.cipherSuites);
        }
    }

    /**
     * Turns each stored suite name into a CipherSuite through javaNameLookup and returns an
     * unmodifiable list in the same order. Returns null when no suites are set.
     */
    public final List javaCipherSuites() {
        String[] cipherSuites = this.cipherSuites;
        if (cipherSuites != null) {
            Collection result =
                    new ArrayList<>(cipherSuites.length);

            for (String name : cipherSuites) {
                result.add(CipherSuite.javaNameLookup.fromJavaName(name));
            }

            return Util.toImmutableList((List) result);
        }
        return null;
    }

    /**
     * Returns true only for a TLS spec whose protocols and suites each share at least one entry
     * with what the socket has enabled. A null array skips that check. For example, a spec whose
     * only protocol the socket does not enable fails.
     */
    public final boolean isCompatible(SSLSocket socket) {
        (socket).getClass();
        if (!tls) {
            return false;
        }

        String[] tlsVersions = this.tlsVersions;
        if (tlsVersions != null
                && !Util.hasIntersection(tlsVersions, (socket.getEnabledProtocols()), TlsVersionComparator.ORDER)) {
            return false;
        }

        String[] cipherSuites = this.cipherSuites;
        if (cipherSuites != null
                && !Util.hasIntersection(cipherSuites, (socket.getEnabledCipherSuites()), CipherSuite.ORDER)) {
            return false;
        }

        return true;
    }

    /**
     * Parses each protocol name with AppUtils3.parseTlsVersion into an unmodifiable list, or
     * returns null when no protocols are set.
     */
    public final List javaTlsVersions() {
        String[] tlsVersions = this.tlsVersions;
        if (tlsVersions != null) {
            ArrayList result =
                    new ArrayList<>(tlsVersions.length);

            for (String name : tlsVersions) {
                result.add(AppUtils3.parseTlsVersion(name));
            }

            return Util.toImmutableList((List) result);
        }
        return null;
    }

    /**
     * Any two cleartext specs are equal, whatever their arrays hold. TLS specs compare both arrays
     * element by element, plus the extensions flag.
     */
    @Override
    public final boolean equals(Object other) {
        // The instanceof test also makes null unequal.
        if (!(other instanceof CipherSpec)) {
            return false;
        }

        if (other == this) {
            return true;
        }

        CipherSpec that = (CipherSpec) other;
        if (this.tls != that.tls) {
            return false;
        }

        return !this.tls
                || (Arrays.equals(cipherSuites, that.cipherSuites)
                && Arrays.equals(tlsVersions, that.tlsVersions)
                && supportsExtensions == that.supportsExtensions);
    }

    /**
     * Agrees with equals: every cleartext spec hashes to 17. For a TLS spec with both arrays null
     * and extensions on, the steps give 31 × (17 × 31 + 0) = 16337, then 31 × (16337 + 0) =
     * 506447, plus 0.
     */
    @Override
    public final int hashCode() {
        if (!tls) {
            return 17;
        }

        String[] cipherSuites = this.cipherSuites;
        int result;
        if (cipherSuites != null) {
            result = Arrays.hashCode(cipherSuites);
        } else {
            result = 0;
        }
        result = 31 * (17 * 31 + result);

        String[] tlsVersions = this.tlsVersions;
        int tlsVersionsHash;
        if (tlsVersions != null) {
            tlsVersionsHash = Arrays.hashCode(tlsVersions);
        } else {
            tlsVersionsHash = 0;
        }
        result = 31 * (result + tlsVersionsHash);
        int extensionsHash;
        // Extensions on adds 0 and off adds 1, so two specs that differ only in this flag hash one
        // apart.
        if (supportsExtensions) {
            extensionsHash = 0;
        } else {
            extensionsHash = 1;
        }
        return result + extensionsHash;
    }

    /**
     * Cleartext prints as ConnectionSpec(). A TLS spec lists its suites and versions, showing [all
     * enabled] where a list is null, then the extensions flag and a closing parenthesis appended
     * through CommonUtils3.
     */
    @Override
    public final String toString() {
        StringBuilder append;
        String result;
        if (!tls) {
            result = "ConnectionSpec()";
        } else {
            append =
                    new StringBuilder().append("ConnectionSpec(cipherSuites=");

            append = append.append(Objects.toString(javaCipherSuites(), "[all enabled]"))
                    .append(", tlsVersions=")
                    .append(Objects.toString(javaTlsVersions(), "[all enabled]"))
                    .append(", supportsTlsExtensions=");
            result =
                    CommonUtils3.appendBoolAndChar(append, supportsExtensions, ')');
        }
        return result;
    }

    static {
        // Cleartext spec with no arrays; equals and hashCode ignore its fields anyway.
        CLEARTEXT = new CipherSpec(false, false, null, null);

        // The first and the last spec are built but not kept.
        CipherSpecBuilder restrictedBuilder =
                new CipherSpecBuilder();
        // Nine suites with TLS 1.3 and 1.2, extensions on.
        restrictedBuilder.cipherSuites(Arrays.copyOf(
                new CipherSuite[]{
                        CipherSuite.first,
                        CipherSuite.second,
                        CipherSuite.third,
                        CipherSuite.fourth,
                        CipherSuite.fifth,
                        CipherSuite.sixth,
                        CipherSuite.seventh,
                        CipherSuite.eighth,
                        CipherSuite.ninth
                }, 9));
        restrictedBuilder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
        restrictedBuilder.supportsExtensions = true;
        restrictedBuilder.build();

        // The same first nine suites plus seven more, still limited to TLS 1.3 and 1.2; this is
        // the spec published as MODERN_TLS.
        CipherSpecBuilder modernBuilder =
                new CipherSpecBuilder();
        modernBuilder.cipherSuites(Arrays.copyOf(
                new CipherSuite[]{
                        CipherSuite.first,
                        CipherSuite.second,
                        CipherSuite.third,
                        CipherSuite.fourth,
                        CipherSuite.fifth,
                        CipherSuite.sixth,
                        CipherSuite.seventh,
                        CipherSuite.eighth,
                        CipherSuite.ninth,
                        CipherSuite.tenth,
                        CipherSuite.eleventh,
                        CipherSuite.twelfth,
                        CipherSuite.thirteenth,
                        CipherSuite.fourteenth,
                        CipherSuite.fifteenth,
                        CipherSuite.sixteenth
                }, 16));
        modernBuilder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2);
        modernBuilder.supportsExtensions = true;
        MODERN_TLS =
                modernBuilder.build();

        CipherSpecBuilder compatibleBuilder =
                new CipherSpecBuilder();
        // Same sixteen suites as MODERN_TLS, but also allowing TLS 1.1 and 1.0.
        compatibleBuilder.cipherSuites(Arrays.copyOf(
                new CipherSuite[]{
                        CipherSuite.first,
                        CipherSuite.second,
                        CipherSuite.third,
                        CipherSuite.fourth,
                        CipherSuite.fifth,
                        CipherSuite.sixth,
                        CipherSuite.seventh,
                        CipherSuite.eighth,
                        CipherSuite.ninth,
                        CipherSuite.tenth,
                        CipherSuite.eleventh,
                        CipherSuite.twelfth,
                        CipherSuite.thirteenth,
                        CipherSuite.fourteenth,
                        CipherSuite.fifteenth,
                        CipherSuite.sixteenth
                }, 16));
        compatibleBuilder.tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
        compatibleBuilder.supportsExtensions = true;
        compatibleBuilder.build();
    }

    /**
     * Assigned in the static block above; Java lets a static initializer assign a final field that
     * is declared later in the class.
     */
    public static final CipherSpec MODERN_TLS;
    public static final CipherSpec CLEARTEXT;
}
