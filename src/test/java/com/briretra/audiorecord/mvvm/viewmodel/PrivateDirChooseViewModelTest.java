package com.briretra.audiorecord.mvvm.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.RetrofitProvider;

/**
 * The private space's chooser: the cloud list request (DirChooseRequestCoroutine, a written-out
 * suspend lambda) reaches the server and hands the listed items to the screen; a refused move
 * reaches the error callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateDirChooseViewModelTest {
    private HttpServer server;
    private final String base = System.getProperty("api.base", "");

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", exchange -> {
            String body = exchange.getRequestURI().getPath().endsWith("Audio/list")
                    ? "{\"result\":true,\"data\":{\"list\":[{\"audio_id\":\"7\",\"title\":\"memo\"}],\"page_count\":\"1\"}}"
                    : "{\"result\":false,\"msg\":\"no such audio\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        RetrofitProvider.serviceB = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.setProperty("api.base", base);
        RetrofitProvider.serviceB = null;
    }

    @Test
    public void cloudListReachesTheScreenAndARefusedMoveItsErrorCallback() {
        PrivateDirChooseViewModel viewModel = new PrivateDirChooseViewModel();
        List<List<? extends AudioBean>> lists = new ArrayList<>();
        int[] errors = {0};
        viewModel.reqCloudList(new HashMap<>(), list -> {
            lists.add(list);
            return Unit.INSTANCE;
        }, () -> {
            errors[0]++;
            return Unit.INSTANCE;
        });
        await(() -> !lists.isEmpty());
        assertEquals("7", lists.get(0).get(0).getAudio_id());
        assertEquals(0, errors[0]);

        HashMap<String, String> move = new HashMap<>();
        move.put("id", "8,");
        viewModel.reqDirChooseSubmit(move, () -> {
            fail("a refused move must not succeed");
            return Unit.INSTANCE;
        }, () -> {
            errors[0]++;
            return Unit.INSTANCE;
        });
        await(() -> errors[0] == 1);
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
