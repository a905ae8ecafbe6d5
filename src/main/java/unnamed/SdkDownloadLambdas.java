package unnamed;

import androidx.media3.datasource.cache.Cache;

import com.huawei.hms.audioeditor.sdk.UpdateCallback;
import com.huawei.hms.audioeditor.sdk.download.AIModelDownloadStrategy;
import com.huawei.hms.audioeditor.sdk.download.AIRemoteModel;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.core.Constants;

import java.util.Map;

/**
 * Moved out of DispatchRunnable7: its kinds 0, 5 and 6, synthetic lambdas of the Honor ad SDK's video
 * cache (on media3's Cache, which is not in the build), the audio-editor SDK's AI model download and
 * the HMS network file kit, calling those SDKs' minified internals. Nothing in the app creates these
 * kinds; left out of the build.
 */
final class SdkDownloadLambdas {

    public Object target;

    public Object first;

    public Object second;

    public Object third;

    /**
     * Kind 0 expects a Cache as first and a Map as third.
     */
    private final void runCacheTask() {
        com.hihonor.adsdk.common.video.n.i.d.b.a((com.hihonor.adsdk.common.video.n.i.d.b) target, (Cache) first,
                (String) second, (Map) third);
    }

    public final void run(int kind) {
        switch (kind) {
            case 0:
                runCacheTask();
                return;
            case 5:
                com.huawei.hms.audioeditor.sdk.download.impl.f.a((com.huawei.hms.audioeditor.sdk.download.impl.f) target,
                        (AIRemoteModel) first, (AIModelDownloadStrategy) second, (UpdateCallback) third);
                return;
            case 6:
                com.huawei.hms.network.file.core.f.j.b((com.huawei.hms.network.file.core.f.j) target,
                        (Constants.ErrorCode) first, (Throwable) second, (Response) third);
                return;
        }
    }
}
