/*
 * Relays reward-video events from the GDT SDK to a RewardAdLoader and logs each one under the
 * libs_ad tag. Earning a reward sets the loader's loading flag and finishes with success. Closing
 * the ad finishes with whatever that flag holds. Once the video is cached, it is reported as
 * loaded and shown if still valid; otherwise, and on any SDK error, the loader is told the ad
 * failed.
 */
package unnamed;

import android.util.Log;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public final class GdtRewardListener implements RewardVideoADListener {
    public final RewardAdLoader controller;

    public GdtRewardListener(RewardAdLoader controller) {
        this.controller = controller;
    }

    public void onADExpose() {
        Log.e("libs_ad", "gdt.onADExpose");
    }

    public void onReward(Map<String, Object> map) {
        Log.e("libs_ad", "gdt.onReward");
        RewardAdLoader controller = this.controller;
        // Setting the flag before finishReward means a later onADClose also finishes with true,
        // while a close with no reward passes the flag's existing value.
        controller.loading = true;
        controller.finishReward(true);
    }

    public void onADClick() {
        Log.e("libs_ad", "gdt.onADClick");
    }

    public void onVideoComplete() {
        Log.e("libs_ad", "gdt.onVideoComplete");
    }

    public void onADClose() {
        Log.e("libs_ad", "gdt.onADClose");
        this.controller.finishReward(this.controller.loading);
    }

    public void onADLoad() {
        Log.e("libs_ad", "gdt.onADLoad");
    }

    public void onVideoCached() {
        Log.e("libs_ad", "gdt.onVideoCached");
        RewardAdLoader controller = this.controller;
        // A cache event with no stored ad is ignored.
        if (controller.rewardVideoAd == null) {
            return;
        }

        // An ad that was already shown counts as failed rather than being shown twice.
        if (controller.rewardVideoAd.hasShown()) {
            controller.notifyFailed();
        } else {
            controller.notifyLoaded(controller.rewardVideoAd);
            RewardVideoAD ad = controller.rewardVideoAd;
            // notifyLoaded has already run, so an ad that turns out invalid reports loaded and
            // then failed.
            if (((LiteAbstractAD) ad).isValid()) {
                controller.rewardVideoAd.showAD();
            } else {
                controller.notifyFailed();
            }
        }
    }

    public void onError(AdError adError) {
        Log.e("libs_ad", "gdt.onError,code=" + adError.getErrorCode() + ",msg=" + adError.getErrorMsg());
        this.controller.notifyFailed();
    }

    public void onADShow() {
        Log.e("libs_ad", "gdt.onADShow");
    }
}
