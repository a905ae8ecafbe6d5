/*
 * Implements X509TrustManager by looking up the platform's default trust manager on each check and
 * forwarding client and server chain validation to it.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SystemDefaultTrustManager implements X509TrustManager {

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        // The delegate is rebuilt on every call; nothing is cached between checks.
        systemTrustManager().checkClientTrusted(certs, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(certs, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // The accepted-issuer list is returned empty rather than taken from the delegate.
        return new X509Certificate[0];
    }

    // Validation is delegated to the platform's default trust manager.
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures are rethrown as CertificateException, so the caller sees a rejected
            // chain rather than an unchecked error.
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
}
