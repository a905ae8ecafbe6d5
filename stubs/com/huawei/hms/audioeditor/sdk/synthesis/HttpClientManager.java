// Stand-in for the audio-editor SDK's dubbing cloud client (not served): the speech-synthesis cloud
// is not available here, so a dubbing request (".../emotiontts") is answered on this machine: the
// request's text is spoken by espeak-ng (the voice of the request's voice type, its speed and volume)
// and the 16 kHz 16-bit mono PCM comes back as one stream segment (CloudResponseParser reads it).
// Other posts, and a machine without espeak-ng, end with no response and error type 3 (no network),
// which the engine reports through its own error callback.
package com.huawei.hms.audioeditor.sdk.synthesis;

import com.baidu.tts.client.SpeechSynthesizer;
import com.huawei.hms.audioeditor.sdk.engine.dubbing.engine.common.SpeakerManager;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpClientManager {
    private static final HttpClientManager INSTANCE = new HttpClientManager();

    private HttpClientManager() {
    }

    public static HttpClientManager getInstance() {
        return INSTANCE;
    }

    public HttpClient newClient() {
        return new HttpClient();
    }

    public NetworkResult post(HttpClient client, String path, String body) {
        if (path.endsWith("/emotiontts")) {
            try {
                JSONObject request = new JSONObject(body);
                String text = request.getJSONObject("input").getString("text");
                JSONObject config = request.getJSONObject("config");
                byte[] pcm = speak(text, config);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(stream);
                // One segment: errCode, replyType, replyLen, hasMore, textStartIndex, textLen, PCM.
                for (int value : new int[] {0, 0, pcm.length, 0, 0, text.length()}) {
                    out.writeInt(value);
                }
                out.write(pcm);
                return new NetworkResult(new Response(200, "application/octet-stream",
                    new ByteArrayInputStream(stream.toByteArray())), 0, null);
            } catch (JSONException | IOException | InterruptedException e) {
                SmartLog.w("HttpClientManager", "speech synthesis failed: " + e.getMessage());
            }
        }
        SmartLog.w("HttpClientManager", "cloud service not available: " + path);
        return new NetworkResult(null, 3, "cloud service not available");
    }

    private static byte[] speak(String text, JSONObject config) throws IOException, InterruptedException {
        int speed = config.optInt("speed", 100);
        int volume = config.optInt("volume", 100);
        Process process = new ProcessBuilder("espeak-ng", "--stdout",
            "-v", SpeakerManager.getSpeakerName(config.optInt("type")),
            "-s", String.valueOf(Math.max(80, 175 * speed / 100)),
            "-a", String.valueOf(Math.min(200, volume)), text).start();
        byte[] wav;
        try (InputStream in = process.getInputStream()) {
            wav = SpeechSynthesizer.readAll(in);
        }
        if (process.waitFor() != 0) {
            throw new IOException("espeak-ng exited with " + process.exitValue());
        }
        return SpeechSynthesizer.toPcm16k(wav);
    }

    public void release(HttpClient client) {
        if (client != null) {
            client.release();
        }
    }
}
