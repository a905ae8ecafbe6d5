// Stand-in for the Honor ad SDK (not served): VideoServiceLocator, only the members its callers use: the video module's shared
// HTTP fetcher (one OkHttp client for the ad videos).
package com.hihonor.adsdk.common.video;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class VideoServiceLocator {
    public VideoServiceLocator() {
    }
    private static final VideoServiceLocator INSTANCE = new VideoServiceLocator();
    private final Fetcher fetcher = new Fetcher();
    public static VideoServiceLocator getInstance() {
        return INSTANCE;
    }
    public Fetcher getFetcher() {
        return fetcher;
    }
    public static class Fetcher {
        private final OkHttpClient client = new OkHttpClient();

        public Call fetch(Request request) {
            return client.newCall(request);
        }
    }
}
