/*
 * Shows a bottom pop-up with a bubble seek bar for picking a sample rate, plus Cancel and OK
 * buttons. getContentViewCus inflates the layout, routes both buttons to onClick and attaches
 * section labels and a progress listener to the bar. setHzProgress moves the bar to the stop for a
 * given rate label. On OK, the label in selectedHz is shown on the owner's SettingActivity and the
 * matching rate's value is saved under custom_hz.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.HzBean;
import com.briretra.audiorecord.mvp.ui.activity.SettingActivity;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.seekbar.BubbleSeekBar;

import java.util.Iterator;

public final class HzPopWindow
extends BasePopWindow
implements View.OnClickListener {
    public BubbleSeekBar seekBar;
    public ActionDispatcher owner;
    public String selectedHz;

    /**
     * Each of the eight labels sits at k*100/7 rounded, from 11KHz at k=0 up to 48KHz at k=7. For
     * example, 32KHz has k=5, and 500/7 = 71.4 gives 71. A null label throws NullPointerException
     * in the string switch.
     */
    public final void setHzProgress(String hz) {
        switch (hz) {
            case "48KHz": {
                this.seekBar.setProgress(100);
                break;
            }
            case "44KHz": {
                this.seekBar.setProgress(86);
                break;
            }
            case "32KHz": {
                this.seekBar.setProgress(71);
                break;
            }
            case "24KHz": {
                this.seekBar.setProgress(57);
                break;
            }
            case "22KHz": {
                this.seekBar.setProgress(43);
                break;
            }
            case "16KHz": {
                this.seekBar.setProgress(29);
                break;
            }
            case "12KHz": {
                this.seekBar.setProgress(14);
                break;
            }
            // 11KHz and any label not listed above both reset the bar to 0.
            case "11KHz":
            default: {
                this.seekBar.setProgress(0);
            }
        }
    }

    @Override
    public final int getAnimStyleCus() {
        return R.style.anim_menu_bottombar;
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.popu_hz_layout, null);
        TextView cancelView = (TextView)view.findViewById(R.id.popu_cancel_tv);
        TextView okView = (TextView)view.findViewById(R.id.popu_ok_tv);
        this.seekBar = (BubbleSeekBar)view.findViewById(R.id.seek_bar);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        BubbleSeekBar bar = this.seekBar;
        View bubbleView = bar.bubbleView;
        // Reposition the seek bar's bubble once the layout is in place
        if (!bar.bubbleDisabled) {
            bar.locateBubble();
            if (bubbleView.getParent() != null) {
                // A floating bubble lives in its own window, so it is moved through the
                // WindowManager. Otherwise a redraw of the bar is enough.
                if (bar.bubbleFloating) {
                    WindowManager.LayoutParams layoutParams = bar.bubbleLayoutParams;
                    // Adding 0.5 before the cast rounds the bubble's centre to the nearest pixel,
                    // e.g. 120.6 gives 121.
                    layoutParams.y = (int)(bar.bubbleCenterY + 0.5f);
                    bar.windowManager.updateViewLayout(bubbleView, layoutParams);
                } else {
                    bar.postInvalidate();
                }
            }
        }
        this.seekBar.setCustomSectionTextArray(new QiniuUploadCallback());
        this.seekBar.setOnProgressChangedListener(new ActionDispatcher5(this, 23));
        return view;
    }

    @Override
    public final float getShowAlphaCus() {
        return 0.0f;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.popu_cancel_tv) {
            this.dismiss();
            return;
        }
        // With no owner set, OK only dismisses the window and saves nothing.
        if (id == R.id.popu_ok_tv) {
            ActionDispatcher owner = this.owner;
            if (owner != null) {
                String hz = this.selectedHz;
                SettingActivity settingActivity = (SettingActivity)owner.target;
                settingActivity.sampleRateText.setText(hz);
                // Each bean visited is unchecked, the match included. The loop stops at the first
                // bean whose name equals hz, so beans after it keep their state, and with no match
                // nothing is saved.
                Iterator iterator = settingActivity.sampleRates.iterator();
                while (iterator.hasNext()) {
                    HzBean hzBean = (HzBean)iterator.next();
                    hzBean.setChecked(false);
                    if (!hzBean.getName().equals(hz)) continue;
                    com.briretra.audiorecord.AppConfig config = AppConfigHolder.defaultConfig;
                    SPUtils.put("custom_hz", hzBean.getValue());
                    break;
                }
            }
            this.dismiss();
        }
    }

}
