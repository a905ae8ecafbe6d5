package com.google.android.exoplayer2.ext.okhttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Media bytes read through the OkHttp data source from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OkHttpDataSourceTest {
    private final byte[] media = new byte[1000];
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void rangesAreReadAndRefusedResponsesReported() throws Exception {
        for (int i = 0; i < media.length; i++) {
            media[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/a.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            int to = range == null || range.endsWith("-") ? media.length : Integer.parseInt(range.replaceAll(".*-(\\d+)", "$1")) + 1;
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(media, from, to - from);
            }
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        OkHttpDataSource.Factory factory = new OkHttpDataSource.Factory(new OkHttpClient())
                .setContentTypePredicate(type -> type.startsWith("video/"));

        HttpDataSource source = factory.createDataSource();
        assertEquals(50, source.open(new DataSpec(Uri.parse(base + "/a.mp4"), 100, 50)));
        byte[] read = new byte[50];
        int n = 0;
        while (n < 50) {
            n += source.read(read, n, 50 - n);
        }
        source.close();
        assertArrayEquals(Arrays.copyOfRange(media, 100, 150), read);

        try {
            factory.createDataSource().open(new DataSpec(Uri.parse(base + "/missing")));
            fail();
        } catch (HttpDataSource.InvalidResponseCodeException e) {
            assertEquals(404, e.responseCode);
        }
    }
}
