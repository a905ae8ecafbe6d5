/*
 * Holds a store, a request config and its own single-thread executor, plus an HTTP client shared
 * through a static field. The first construction builds that client: three builder flags are set,
 * ClientComponent with code 2 is installed, and 3000, 5000 and 5000 ms go to the builder's a, e
 * and h methods. Later constructions reuse the client, and each construction increments
 * instanceCount.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient$Builder;

public final class NetworkWorker {

    public static final AtomicInteger instanceCount = new AtomicInteger(0);
    // Shared by all instances, built on first use
    public static HttpClientHolder client;

    public final WorkerStore store;

    public final CallbackDispatcher4 config;

    public final ExecutorService executor;

    public WorkerCallback callback;

    public NetworkWorker(WorkerStore store, NubiaRomAdapter navigationBarImageView, CallbackDispatcher4 reqConfig) {
        this.store = store;
        this.config = reqConfig;

        instanceCount.getAndIncrement();
        if (client == null) {
            OkHttpClient$Builder builder = new OkHttpClient$Builder();
            builder.h = false;
            builder.i = false;
            builder.f = true;

            builder.c(new ClientComponent(2));

            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            builder.a(3000, timeUnit);
            builder.e(5000, timeUnit);
            builder.h(5000, timeUnit);

            client = new HttpClientHolder(builder);
        }
        client = client;

        // Each instance creates its own one-thread executor.
        executor = Executors.newSingleThreadExecutor();
    }
}
