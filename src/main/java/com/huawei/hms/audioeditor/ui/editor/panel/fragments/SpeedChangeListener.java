/*
 * Turns SeekBar moves into a text-to-speech speed, stores it on the fragment, and shows it as a
 * localized multiplier label. The same value also sets accessibility descriptions on the label and
 * the tip view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.util.DensityUtil;

/**
 * SeekBar listener to change speed.
 *
 */
class SpeedChangeListener implements SeekBar.OnSeekBarChangeListener {

    final AudioTextToSpeechPanelFragment fragment;

    public SpeedChangeListener(AudioTextToSpeechPanelFragment f) {
        this.fragment = f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        i = i + 50; // offset so that progress 0 means 0.5x

        // Example: progress 50 becomes 100, so speed is 1.0 and the label reads "1x"-style text
        // via DigitalLocal.
        float speed = i / 100.0F;
        // The stored value is the offset integer (speed times 100), not the float.
        AudioTextToSpeechPanelFragment.setSpeedValue(fragment, i);

        // In right-to-left layouts the "x" comes before the number, otherwise after it.
        if (DensityUtil.isRtl()) {
            AudioTextToSpeechPanelFragment.getSpeedText(fragment).setText(new StringBuilder().append("x")
                    .append(DigitalLocal.format(speed)).toString());
        } else {
            AudioTextToSpeechPanelFragment.getSpeedText(fragment).setText(new StringBuilder().append(DigitalLocal.format(speed))
                    .append("x").toString());
        }

        // The quantity is the truncated speed, so 1.5 picks the plural form for 1 and 0.5 the form
        // for 0.
        String times = fragment.getContext().getResources().
                getQuantityString(R.plurals.show_times, (int) speed, DigitalLocal.format(speed));
        AudioTextToSpeechPanelFragment.getSpeedText(fragment).setContentDescription(times);
        AudioTextToSpeechPanelFragment.getSpeedTipView(fragment).setContentDescription(String.format(
            fragment.getContext().getResources().getString(R.string.bar_times_state), times));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
