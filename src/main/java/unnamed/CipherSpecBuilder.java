package unnamed;

import okhttp3.TlsVersion;

/**
 * Builds a CipherSpec: the suites and TLS versions as Java names (null = the socket's own set),
 * whether it is TLS at all and whether TLS extensions are supported.
 */
public final class CipherSpecBuilder {
    public boolean tls = true;
    public String[] cipherSuites;
    public String[] tlsVersions;
    public boolean supportsExtensions;

    public CipherSpecBuilder cipherSuites(CipherSuite... suites) {
        String[] names = new String[suites.length];
        for (int i = 0; i < suites.length; i++) {
            names[i] = suites[i].javaName;
        }
        return cipherSuitesByName(names);
    }

    public CipherSpecBuilder cipherSuitesByName(String... names) {
        if (!tls) {
            throw new IllegalArgumentException("no cipher suites for cleartext connections");
        }
        if (names.length == 0) {
            throw new IllegalArgumentException("At least one cipher suite is required");
        }
        this.cipherSuites = names.clone();
        return this;
    }

    public CipherSpecBuilder tlsVersions(TlsVersion... versions) {
        String[] names = new String[versions.length];
        for (int i = 0; i < versions.length; i++) {
            names[i] = versions[i].javaName();
        }
        return tlsVersionsByName(names);
    }

    public CipherSpecBuilder tlsVersionsByName(String... names) {
        if (!tls) {
            throw new IllegalArgumentException("no TLS versions for cleartext connections");
        }
        if (names.length == 0) {
            throw new IllegalArgumentException("At least one TLS version is required");
        }
        this.tlsVersions = names.clone();
        return this;
    }

    public CipherSpec build() {
        return new CipherSpec(tls, supportsExtensions, cipherSuites, tlsVersions);
    }
}
