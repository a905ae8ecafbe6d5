/*
 * Publisher that passes each subscriber, cast to BaseBackpressureSubscriber, to one of two static
 * client methods: d for mode 0, and f for any other mode. The client and request are fixed by the
 * constructor and reused for every subscribe call.
 */
package unnamed;

import com.alibaba.dashscope.protocol.FullDuplexRequest;
import com.alibaba.dashscope.protocol.okhttp.OkHttpWebSocketClient;

public final class WebSocketPublisher implements Publisher {

    public final OkHttpWebSocketClient client;
    public final FullDuplexRequest request;
    public final int mode;

    public WebSocketPublisher(OkHttpWebSocketClient client, FullDuplexRequest request, int mode) {
        this.mode = mode;
        this.client = client;
        this.request = request;
    }

    @Override
    public final void subscribe(Subscriber s) {
        int i = this.mode;
        FullDuplexRequest request = this.request;
        OkHttpWebSocketClient client = this.client;
        // Throws ClassCastException for a subscriber of any other type.
        BaseBackpressureSubscriber input = (BaseBackpressureSubscriber) s;
        switch (i) {
            case 0:
                OkHttpWebSocketClient.d(client, request, input);
                break;
            default:
                OkHttpWebSocketClient.f(client, request, input);
                break;
        }
    }
}
