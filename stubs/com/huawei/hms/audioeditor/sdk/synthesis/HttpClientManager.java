// Stand-in for the audio-editor SDK's dubbing cloud client (not served): the speech-synthesis cloud
// is not available here, so every post ends with no response and error type 3 (no network), which
// the engine reports through its own error callback.
package com.huawei.hms.audioeditor.sdk.synthesis;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.network.httpclient.HttpClient;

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
        SmartLog.w("HttpClientManager", "cloud service not available: " + path);
        return new NetworkResult(null, 3, "cloud service not available");
    }

    public void release(HttpClient client) {
        if (client != null) {
            client.release();
        }
    }
}
