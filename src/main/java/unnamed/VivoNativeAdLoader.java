/*
 * Loads one vivo native express ad for a unit id. The constructor stores the inherited handler and
 * creates a GalbeTecListener bound to this loader; load then builds AdParams and starts the SDK
 * request with that listener as the callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public final class VivoNativeAdLoader extends PlatformAdLoader {
    public final GalbeTecListener adCallback;
    public final String codeId;
    public VivoNativeExpressView expressView;
    public ActionHandler expressAd;

    public VivoNativeAdLoader(String unitId, Handler handler) {
        this.handler = handler;
        codeId = unitId;
        adCallback = new GalbeTecListener(this);
    }

    @Override
    public final void load(Context context) {
        // A null context skips the request without any callback.
        if (context == null) return;

        AdParams params = new AdParams
                .Builder(codeId)
                .setWxAppid("wx_app_id_placeholder")
                .setVideoPolicy(2)
                .setNativeExpressHegiht(123)
                .build();
        // The context is cast to Activity, so any other Context type throws ClassCastException.
        UnifiedVivoNativeExpressAd uv = new UnifiedVivoNativeExpressAd((Activity) context, params, adCallback);
        uv.loadAd();
    }

}
