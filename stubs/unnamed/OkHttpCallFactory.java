// Stand-in for an internal class of the bundled Honor SDKs (not served): OkHttpCallFactory, the SDK's call factories by kind
// (kind 2: the ad video data source's calls, through CachingMediaSourceFactory.fetch).
package unnamed;

import com.hihonor.adsdk.common.video.exoplayer.cache.CachingMediaSourceFactory;

import okhttp3.Call;
import okhttp3.Request;

public class OkHttpCallFactory implements Call.Factory {
    private final int kind;

    public OkHttpCallFactory(int p0) {
        this.kind = p0;
    }

    @Override
    public Call newCall(Request request) {
        return CachingMediaSourceFactory.fetch(request);
    }
}
