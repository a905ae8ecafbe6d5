/*
 * Wraps a placement id and handler; each load call with a non-null context builds a
 * NativeUnifiedAD for that id, with a NativeAdListener tied to this loader, then calls
 * loadData(1).
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.qq.e.ads.nativ.NativeUnifiedAD;

/**
 *加载广告
 *
 */
public final class GdtNativeAdLoader extends PlatformAdLoader {

    public final String placementId;
    public GdtNativeAdLoader(String posId, Handler handler) {
        super();
        // Calling getClass on each argument throws NullPointerException at once on a null handler
        // or id.
        handler.getClass();
        posId.getClass();
        this.handler = handler;
        this.placementId = posId;
    }

    @Override
    public final void load(Context context) {
        // A null context is ignored and no request is made.
        if (context == null) {
            return;
        }
        NativeUnifiedAD mAdManager = new NativeUnifiedAD(context, placementId, new NativeAdListener(this, 0));
        mAdManager.loadData(1);
    }
}
