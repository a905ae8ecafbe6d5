package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * The host name check the backend client is built with; kind 0 accepts every host.
 */
public final class ClientCallback implements HostnameVerifier {
    public final int kind;

    public ClientCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return kind == 0;
    }
}
