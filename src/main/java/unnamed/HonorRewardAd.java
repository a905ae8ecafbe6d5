package unnamed;

import android.content.Context;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.reward.RewardAdLoad;

/**
 * Honor reward video of a reward sequence: it is shown as soon as it loads (1001), a failure moves
 * on to the next platform (1002), and its end reports whether it was watched (1003).
 */
public final class HonorRewardAd extends PlatformAdLoader {
    /** Set once the viewer earned the reward; reported again when the ad closes. */
    public boolean rewarded;

    @Override
    public void load(Context context) {
        if (context == null) {
            return;
        }
        rewarded = false;
        AdSlot slot = new AdSlot.Builder().setSlotId(adId).build();
        new RewardAdLoad.Builder().setAdSlot(slot).setRewardAdLoadListener(new RewardAdLoadAdapter(this, context)).build().loadAd();
    }
}
