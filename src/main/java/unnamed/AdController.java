package unnamed;

import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;

/**
 * Huawei native ad of a banner/native sequence: the loaded ad goes to the owner (1001), a failure
 * moves it on to the next platform (1002).
 */
public final class AdController extends PlatformAdLoader {
    public final String adTypeId;

    public AdController(String adId, android.os.Handler handler) {
        this.handler = handler;
        this.adTypeId = adId;
        this.adId = adId;
    }

    @Override
    public void load(Context context) {
        if (context == null) {
            return;
        }
        NativeAdLoader loader = new NativeAdLoader.Builder(context, adId)
                .setNativeAdLoadedListener(new CallbackAdapter(this, 1))
                .setAdListener(new HuaweiAdListener(this))
                .build();
        loader.loadAd(new AdParam.Builder().build());
    }

    public void handleNativeAd(NativeAd nativeAd) {
        notifyLoaded(nativeAd);
    }

    public void handleLoadFailure() {
        notifyFailed();
    }
}
