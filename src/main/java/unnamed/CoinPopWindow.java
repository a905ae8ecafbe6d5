package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;

/**
 * The coin cost sheet of voice cloning: the text of what it costs and what is left, a confirm
 * button whose click the screen sets, and cancel.
 */
public final class CoinPopWindow extends BasePopWindow {
    public TextView infoText;
    public TextView confirmButton;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.popu_coin_layout, null);
        infoText = view.findViewById(R.id.popu_coin_info);
        confirmButton = view.findViewById(R.id.popu_coin_confirm);
        view.findViewById(R.id.popu_coin_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public final int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override
    public final float getShowAlphaCus() {
        return 0.5f;
    }
}
