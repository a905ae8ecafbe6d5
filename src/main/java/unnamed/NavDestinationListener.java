package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.databinding.ActivityNoiseCheckAcitivityBinding;
import com.briretra.audiorecord.mvp.ui.activity.NoiseCheckActivity;

/**
 * Follows the page shown in a screen's navigation host. Kind 0 (noise check): the more-tools
 * button belongs to the measuring page and is hidden on the list, result and share pages. Kind 1
 * (praise) keeps one title and bar for all its pages, so nothing changes there.
 */
public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final Object target;

    public final int kind;

    public NavDestinationListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        if (this.kind == 0) {
            NoiseCheckActivity activity = (NoiseCheckActivity) this.target;
            ((ActivityNoiseCheckAcitivityBinding) activity.getBinding()).mMoreTool
                    .setVisibility(destination.getId() == R.id.noiseFragment ? View.VISIBLE : View.GONE);
        }
    }
}
