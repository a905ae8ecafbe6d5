package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

public final class LocalProxySelector extends ProxySelector {
    public static final List directList = Arrays.asList(Proxy.NO_PROXY);
    public final String localHost;
    public final ProxySelector defaultSelector;
    public final int port;

    public LocalProxySelector(ProxySelector defaultSelector, int port) {
        // Throws NullPointerException at construction if no fallback selector is given.
        defaultSelector.getClass();
        this.defaultSelector = defaultSelector;
        this.localHost = "127.0.0.1";
        this.port = port;
    }

    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException e) {
        this.defaultSelector.connectFailed(uri, address, e);
    }

    @Override
    public List select(URI uri) {
        return localHost.equals(uri.getHost()) && port == uri.getPort() ? directList : defaultSelector.select(uri);
    }
}
