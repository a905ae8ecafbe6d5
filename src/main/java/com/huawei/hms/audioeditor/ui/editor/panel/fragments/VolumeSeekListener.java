/*
 * Converts the speed seek bar position of AudioVolumeSpeedPanelFragment into a playback speed
 * rounded to one decimal. It shows the speed with an "x" on the side that fits the layout
 * direction, and keeps the accessibility descriptions of the bar and the label in step with the
 * speed.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.shared.LayoutDirectionUtil;
import com.huawei.hms.audioeditor.ui.shared.LogMessageBuilder;

import java.math.BigDecimal;

/**
 * Speed SeekBar change listener of the volume and speed panel
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final AudioVolumeSpeedPanelFragment fragment;

    public VolumeSeekListener(AudioVolumeSpeedPanelFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar,
        int progress, boolean fromUser) {
        if (fromUser){
            // A drag to 0 falls back to speed 0.5 and moves the bar to getMaxSpeed() times that
            // speed. That setProgress calls this method again with fromUser false, which only
            // refreshes the descriptions.
            if (progress <= 0) {
                AudioVolumeSpeedPanelFragment.setSpeed(fragment, 0.5f);
                AudioVolumeSpeedPanelFragment.getSpeedSeekBar(fragment).setProgress(
                    (int) (AudioVolumeSpeedPanelFragment.getMaxSpeed() * AudioVolumeSpeedPanelFragment.getSpeed(fragment)));
            } else {
                // The mapped value is rounded half up to one decimal before it is stored, so 1.25
                // becomes 1.3.
                BigDecimal bd = new BigDecimal(AudioVolumeSpeedPanelFragment.speedToProgressOf(fragment, progress));
                bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                AudioVolumeSpeedPanelFragment.setSpeed(fragment, bd.floatValue());
            }
            // In right-to-left layouts the "x" goes before the formatted speed, otherwise after
            // it.
            if (LayoutDirectionUtil.isRtl()) {
                AudioVolumeSpeedPanelFragment.getSpeedDetailText(fragment).setText(LogMessageBuilder.of("x")
                    .append(AudioVolumeSpeedPanelFragment.formatValue(AudioVolumeSpeedPanelFragment.getSpeed(fragment))).toString());
            } else {
                AudioVolumeSpeedPanelFragment.getSpeedDetailText(fragment).setText(
                    AudioVolumeSpeedPanelFragment.formatValue(AudioVolumeSpeedPanelFragment.getSpeed(fragment)) + "x");
            }
        }
        // The plural form is chosen from the speed truncated to int, so 0.5 uses quantity 0 and
        // 1.5 uses quantity 1, while the number shown keeps its decimal. This runs on every
        // change, including programmatic ones.
        String desc = fragment.getContext().getResources().getQuantityString(R.plurals.show_times,
            (int) AudioVolumeSpeedPanelFragment.getSpeed(fragment),
            DigitalLocal.format(AudioVolumeSpeedPanelFragment.getSpeed(fragment)));
        AudioVolumeSpeedPanelFragment.getSpeedDetailText(fragment).setContentDescription(desc);
        AudioVolumeSpeedPanelFragment.getSpeedSeekBar(fragment).setContentDescription(desc);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
