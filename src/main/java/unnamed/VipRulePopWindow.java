/*
 * Popup that inflates popu_vip_rule_layout and gives BasePopWindow a show alpha of 1.0 and the
 * PauseDialogAnimation style through the overridden hooks.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;

public final class VipRulePopWindow extends BasePopWindow {
    @Override
    public final float getShowAlphaCus() {
        return 1.0F;
    }

    @Override
    public final int getAnimStyleCus() {
        return R.style.PauseDialogAnimation;
    }

    @Override
    public final View getContentViewCus(Activity context) {
        return context.getLayoutInflater().inflate(R.layout.popu_vip_rule_layout, null);
    }
}
