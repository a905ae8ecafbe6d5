package unnamed;

import androidx.fragment.app.Fragment;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.NoiseCheckActivity;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseFragment;

/**
 * Rows of the noise meter's "more" popup: 0 opens the saved measurements, 1 the calibration dialog
 * of the meter (its value is added to each reading).
 */
public final class NoisePopupListener {
    public final NoiseCheckActivity activity;

    public NoisePopupListener(NoiseCheckActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(int which) {
        if (which == 0) {
            if (activity.navController != null) {
                activity.navController.navigate(R.id.noiseListFragment);
            }
            return;
        }
        if (activity.noiseFragment == null) {
            Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.mNavHostFragment);
            Fragment shown = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (!(shown instanceof NoiseFragment)) {
                return;
            }
            activity.noiseFragment = (NoiseFragment) shown;
        }
        NoiseAdjustDialog dialog = new NoiseAdjustDialog();
        dialog.num = activity.noiseFragment.calibration;
        dialog.fragmentRef = new TargetHolder(activity.noiseFragment);
        dialog.initDialog(activity);
        dialog.show();
    }
}
