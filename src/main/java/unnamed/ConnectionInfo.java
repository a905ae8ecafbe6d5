package unnamed;

import java.net.Socket;

/**
 * Gives the Protocol and the java.net Socket of a connection.
 */
public interface ConnectionInfo {
    Protocol protocol();

    Socket socket();
}
