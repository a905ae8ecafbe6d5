package server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.briretra.audiorecord.bean.token.ImageInfo;

import java.io.File;
import java.nio.file.Files;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AudioFileModel;
import unnamed.Invokable;

/** A clone voice upload (AudioFileModel) goes to the server in blocks through the Qiniu SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VoiceUploadTest {
    final ApiServer server = new ApiServer();
    final String base = System.getProperty("api.base", "");

    @After
    public void stop() {
        server.stop();
        System.setProperty("api.base", base);
    }

    @Test
    public void uploadsTheRecordingAndResumesWithItsKey() throws Exception {
        System.setProperty("api.base", "http://localhost:" + server.start(0) + "/api/");
        File recording = File.createTempFile("voice", ".mp3");
        byte[] data = new byte[5_000_000];
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);
        Files.write(recording.toPath(), data);
        Object[] result = new Object[1];
        Continuation<Object> done = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                result[0] = value;
            }
        };
        Invokable progress = new Invokable() {
            @Override
            public Object invoke(Object percent) {
                return null;
            }
        };
        new AudioFileModel(1).processAudio(server.uploadToken("voice/v1.mp3"), "voice/v1.mp3", recording.getPath(), progress, done);
        for (int i = 0; i < 600 && result[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("voice/v1.mp3", ((ImageInfo) result[0]).getKey());
        assertArrayEquals(data, server.objects.get("voice/v1.mp3"));
    }
}
