package unnamed;

import okio.ByteString;

/**
 * Outgoing side of a socket: text or ByteString sends, close and cancel.
 */
public interface WebSocketConnection {
    void cancel();

    boolean close(int i, String str);

    boolean send(String str);

    boolean send(ByteString byteString);
}
