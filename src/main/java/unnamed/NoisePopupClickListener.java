/*
 * Click handler that shows the noise-check activity's popup below the binding's anchor view. The
 * popup is created on the first click, with 80 dp converted to pixels passed to initPopWindow.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.databinding.ActivityNoiseCheckAcitivityBinding;
import com.briretra.audiorecord.mvp.ui.activity.NoiseCheckActivity;
import com.briretra.audiorecord.utils.DisplayUtil;

public final class NoisePopupClickListener implements View.OnClickListener {
    public final NoiseCheckActivity activity;

    public NoisePopupClickListener(NoiseCheckActivity noiseCheckActivity) {
        this.activity = noiseCheckActivity;
    }

    @Override
    public final void onClick(View view) {
        NoiseCheckActivity checkActivity = this.activity;
        // The popup is created once and reused on later clicks
        if (checkActivity.noiseChecker == null) {
            NoiseMorePopWindow popup = new NoiseMorePopWindow();
            popup.initPopWindow(checkActivity, DisplayUtil.dip2px(checkActivity, 80.0f));
            checkActivity.noiseChecker = popup;
        }
        BasePopWindow basePopWindow = checkActivity.noiseChecker;
        if (basePopWindow != null) {
            // Shown with zero x and y offsets from the anchor.
            basePopWindow.showAsDropDownCus(((ActivityNoiseCheckAcitivityBinding) checkActivity.getBinding()).anchorView, 0, 0);
        }
        NoiseMorePopWindow currentPopup = checkActivity.noiseChecker;
        if (currentPopup != null) {
            // A fresh NoisePopupListener is attached on every click, after the popup is already
            // shown, replacing any earlier one.
            currentPopup.listener = new NoisePopupListener(checkActivity);
        }
    }
}
