/*
 * Loads one rewarded video ad for placementId, replacing any earlier ad object, with callbacks
 * routed to a GdtRewardListener that holds this loader.
 */
package unnamed;

import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

public final class RewardAdLoader extends PlatformAdLoader
{
    public String placementId;
    public RewardVideoAD rewardVideoAd;
    public boolean loading;

    @Override
    public final void load(Context context)
    {
        if (context == null)
        {
            return;
        }
        this.loading = false;
        this.rewardVideoAd = new RewardVideoAD(context, this.placementId, new GdtRewardListener(this), false);
        this.rewardVideoAd.loadAD();
    }
}
