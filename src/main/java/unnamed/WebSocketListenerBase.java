package unnamed;

/**
 * Callbacks for an event stream: open, each event with an id and two strings, close, and failure.
 */
public abstract class WebSocketListenerBase {

    public abstract void onEvent(EventStreamSource webSocket, String id, String string, String string2);

    public abstract void onClosed(EventStreamSource webSocket);

    public abstract void onFailure(EventStreamSource webSocket, Throwable throwable, Response2 response);

    public abstract void onOpen(EventStreamSource webSocket, Response2 response2);
}
