/*
 * Clears loaded and asks the TTAdSdk for a reward video ad for codeId in orientation 1, with
 * CsjRewardVideoListener receiving the result. A null context does nothing.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public final class RewardVideoAd extends PlatformAdLoader {
    public String codeId;
    public boolean loaded;

    @Override
    public final void load(Context context) {
        if (context == null) {
            return;
        }
        this.loaded = false;
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(new AdSlot.Builder().setCodeId(this.codeId).setOrientation(1).build(), new CsjRewardVideoListener(this, context));
    }
}
