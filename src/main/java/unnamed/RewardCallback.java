/*
 * Callback for two listener interfaces that, on a(), calls one of two static RewardActivity
 * methods chosen by the action code: 0 calls i, and any other value calls f.
 */
package unnamed;

import com.hihonor.adsdk.reward.RewardActivity;

public final class RewardCallback implements com.hihonor.adsdk.reward.d.a_2, com.hihonor.adsdk.reward.opt.e.a_2 {
    /**
     * Fixed at construction; only 0 is tested, and all other values take the default branch.
     */
    public final int action;
    public final RewardActivity activity;

    public RewardCallback(RewardActivity rewardActivity, int i) {
        this.action = i;
        this.activity = rewardActivity;
    }

    @Override
    public final void a() {
        int i = this.action;
        final RewardActivity activity = this.activity;
        switch (i) {
            case 0:
                RewardActivity.i(activity);
                return;
            default:
                RewardActivity.f(activity);
                return;
        }
    }
}
