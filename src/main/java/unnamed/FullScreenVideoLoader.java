/*
 * Requests a preloaded full-screen video ad for a fixed code id and hands the result to an
 * AdVideoListener built from this loader and the context. load does nothing when the context is
 * null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class FullScreenVideoLoader
extends PlatformAdLoader {
    public final String codeId;

    public FullScreenVideoLoader(String codeId, Handler handler) {
        // These getClass calls throw NullPointerException at construction when the handler or the
        // code id is null.
        handler.getClass();
        codeId.getClass();
        this.handler = handler;
        this.codeId = codeId;
    }

    @Override
    public final void load(Context context) {
        if (context == null) {
            return;
        }
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(this.codeId).setSupportDeepLink(true).setAdLoadType(TTAdLoadType.PRELOAD).build(), new AdVideoListener(this, context));
    }
}
