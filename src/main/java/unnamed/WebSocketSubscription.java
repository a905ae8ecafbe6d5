/*
 * Adapts one of three static operations on the web socket client to a SubscriberSource. On
 * subscribe, it passes the client, the request and the subscriber to m for mode 0, e for mode 1,
 * or l for any other mode.
 */
package unnamed;

import com.alibaba.dashscope.protocol.HalfDuplexRequest;
import com.alibaba.dashscope.protocol.okhttp.OkHttpWebSocketClient;

public final class WebSocketSubscription implements SubscriberSource {

    public final int mode;
    public final OkHttpWebSocketClient client;
    public final HalfDuplexRequest logger;

    public WebSocketSubscription(OkHttpWebSocketClient client, HalfDuplexRequest debounceDelay, int mode) {
        this.mode = mode;
        this.client = client;
        this.logger = debounceDelay;
    }

    @Override
    public void subscribe(Subscriber subscriber) {
        // A Subscriber that is not a DrainSubscriber fails here with ClassCastException.
        DrainSubscriber emitter = (DrainSubscriber) subscriber;
        switch (mode) {
            case 0:
                OkHttpWebSocketClient.m(client, logger, emitter);
                break;
            case 1:
                OkHttpWebSocketClient.e(client, logger, emitter);
                break;
            default:
                OkHttpWebSocketClient.l(client, logger, emitter);
                break;
        }
    }
}
