package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * The host name check the backend client is built with; kind 0 checks the host with the platform default verifier.
 */
public final class ClientHostnameVerifier implements HostnameVerifier {
    public final int kind;

    public ClientHostnameVerifier(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return kind == 0 && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
