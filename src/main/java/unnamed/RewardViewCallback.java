/*
 * Forwards two callbacks to static methods that take the stored owner: a() calls e.a(owner), and
 * hnadsa casts its argument to ViewGroup.MarginLayoutParams before passing it to e.c.
 */
package unnamed;

import android.view.ViewGroup;

public final class RewardViewCallback implements com.hihonor.adsdk.reward.d.a_2, com.hihonor.adsdk.common.f.g {
    public final com.hihonor.adsdk.reward.opt.e owner;

    public RewardViewCallback(com.hihonor.adsdk.reward.opt.e eVar) {
        this.owner = eVar;
    }

    @Override
    public void a() {
        com.hihonor.adsdk.reward.opt.e.a(this.owner);
    }

    @Override
    public void hnadsa(Object obj) {
        com.hihonor.adsdk.reward.opt.e.c(this.owner, (ViewGroup.MarginLayoutParams) obj);
    }
}
