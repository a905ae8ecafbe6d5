/*
 * Sets the visibility and text of an ad control strip made of a time message, a skip button, a tip
 * view and a sound icon. updateControls decides the whole layout from the skip type, the time flag
 * and the tip text, while updateSoundIcon only swaps the sound drawable.
 */
package com.ixtavio.mobad.template.controls;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.msp.mobad.api.R;
import com.ixtavio.mobad.template.cmn.baseview.BaseImageView;
import com.ixtavio.mobad.template.cmn.baseview.BaseTextView;

/**
 * 跳过按钮、提示文字与声音图标的控制窗
 */
public class AdControlView {

    private Context context;
    private ViewGroup container;
    private TextView messageView;
    private BaseTextView skipView;
    private BaseImageView soundView;
    private View tipView;

    public interface ControlListener {

    }

    private ControlListener listener;

    public void updateControls(int skipType, boolean canShowTime, String adTip) {
        // With no skip option, the strip shows only if time may be shown and tip text exists.
        // Otherwise the container is hidden and no child view is touched.
        if (skipType == 0 && !canShowTime) {
            container.setVisibility(View.GONE);
            return;
        } else if (skipType == 0 && TextUtils.isEmpty(adTip)) {
            container.setVisibility(View.GONE);
            return;
        } else {
            container.setVisibility(View.VISIBLE);
        }
        messageView.setVisibility(canShowTime ? View.VISIBLE : View.GONE);
        messageView.setText(adTip);
        // Cleared when no skip button shows, which also hides tipView: skipType 0, canShowTime
        // true and a tip shows only the message.
        boolean showTip = true;
        // 0:不可跳过；1:可跳过；2:VIP跳过
        if (skipType == 1) {
            skipView.setText("跳过广告");
            skipView.setVisibility(View.VISIBLE);
        } else if (skipType == 2) {
            skipView.setText("VIP免广告");
            skipView.setVisibility(View.VISIBLE);
        } else {
            showTip = false;
            skipView.setVisibility(View.GONE);
        }
        // tipView appears only when both the time message and a skip button are visible.
        tipView.setVisibility(canShowTime && showTip ? View.VISIBLE : View.GONE);
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    public void updateSoundIcon(boolean on) {
        // Loads the on or off drawable from resources again on each call.
        soundView.setImageDrawable(on ? context.getResources().getDrawable(R.drawable.opos_mobad_drawable_sound_on)
                : context.getResources().getDrawable(R.drawable.opos_mobad_drawable_sound_off));
    }

}
