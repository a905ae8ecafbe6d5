/*
 * Callback contract for an event stream: it covers opening with the HTTP response, each event's
 * id, type and data, closing, and failure.
 */
package unnamed;

public abstract class EventSourceListener {

    public abstract void onEvent(EventStreamSource webSocket, String id, String type, String data);

    public abstract void onClosed(EventStreamSource webSocket);

    public abstract void onFailure(EventStreamSource webSocket, Throwable throwable, okhttp3.Response response);

    public abstract void onOpen(EventStreamSource webSocket, okhttp3.Response response);
}
