/*
 * Runs one step on an AdRestartActivity, chosen by the step value given at construction. Step 1
 * tags the activity with the Huawei ad type and shows an ad in the binding's container; any value
 * other than 0 or 1 hides the container, shows the splash and logo views and loads a splash ad.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.huawei.openalliance.ad.inter.HiAd;
import com.briretra.audiorecord.databinding.ActivityAdRestartBinding;
import com.briretra.audiorecord.mvp.ui.activity.AdRestartActivity;

public final class AdRestartTask implements Runnable {
    /**
     * Chooses the branch in run: 0, 1, or any other value.
     */
    public final int step;
    public final AdRestartActivity activity;

    public AdRestartTask(AdRestartActivity activity, int i) {
        this.step = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                AdRestartActivity restartActivity = this.activity;
                int i = AdRestartActivity.DEFAULT_STATE;
                View view = ((ActivityAdRestartBinding) restartActivity.getBinding()).container;
                view.getWidth();
                view.getHeight();
                return;
            case 1:
                this.activity.adType = this.activity.TYPE_HUAWEI;
                // adType is set before the shared ad manager shows the ad into the container view.
                AppAdManagerHolder.instance.showAd(this.activity, ((ActivityAdRestartBinding) this.activity.getBinding()).container);
                return;
            // The activity is marked paused before the views are swapped. The container is hidden
            // (GONE), the splash and logo are shown (VISIBLE), and the current rotation is locked.
            default:
                AdRestartActivity pausedActivity = this.activity;
                pausedActivity.adType = pausedActivity.STATE_PAUSED;
                // HiAd user info is enabled before the splash ad is requested below.
                HiAd.getInstance(pausedActivity).enableUserInfo(true);
                ((ActivityAdRestartBinding) this.activity.getBinding()).container.setVisibility(View.GONE);
                ((ActivityAdRestartBinding) this.activity.getBinding()).splashView.setVisibility(View.VISIBLE);
                ((ActivityAdRestartBinding) this.activity.getBinding()).logo.setVisibility(View.VISIBLE);
                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                ((ActivityAdRestartBinding) this.activity.getBinding()).splashView.setLogo(((ActivityAdRestartBinding) this.activity.getBinding()).logo);
                AppAdManagerHolder.instance.loadSplashAd(((ActivityAdRestartBinding) this.activity.getBinding()).splashView);
                return;
        }
    }
}
