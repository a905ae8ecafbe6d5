/*
 * Reports the OkHttp Protocol and the Socket of one connection.
 */
package unnamed;

import java.net.Socket;

import okhttp3.Protocol;

public interface ConnectionInfo {
    Protocol protocol();

    Socket socket();
}
