/*
 * Forwards a failure to one of two static methods on OkHttpWebSocketClient, together with the
 * stored client and future; type 0 selects c and any other type selects o.
 */
package unnamed;

import com.alibaba.dashscope.protocol.okhttp.OkHttpWebSocketClient;

import java.util.concurrent.CompletableFuture;

public final class ClientErrorConsumer implements ValueConsumer {
    public final int type;
    public final OkHttpWebSocketClient client;
    public final CompletableFuture future;

    public ClientErrorConsumer(OkHttpWebSocketClient okHttpWebSocketClient, CompletableFuture completableFuture, int i) {
        this.type = i;
        this.client = okHttpWebSocketClient;
        this.future = completableFuture;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.type;
        OkHttpWebSocketClient okHttpWebSocketClient = this.client;
        CompletableFuture completableFuture = this.future;
        switch (i) {
            case 0:
                // The accepted value must be a Throwable or null, otherwise the cast throws
                // ClassCastException.
                OkHttpWebSocketClient.c(okHttpWebSocketClient, completableFuture, (Throwable) obj);
                return;
            default:
                OkHttpWebSocketClient.o(okHttpWebSocketClient, completableFuture, (Throwable) obj);
                return;
        }
    }
}
