/*
 * Declares WebSocket operations: sending text or okio bytes, closing with a code and reason, and
 * cancelling.
 */
package unnamed;

import okio.ByteString;

public interface WebSocketConnection {
    void cancel();

    boolean close(int code, String reason);

    boolean send(String text);

    boolean send(ByteString byteString);
}
