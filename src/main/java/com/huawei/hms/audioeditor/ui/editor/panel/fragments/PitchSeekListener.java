/*
 * Maps the pitch seek bar of AudioVolumeSpeedPanelFragment to a pitch of progress / 10. It
 * rewrites the shown value only on user drags, but refreshes the accessibility descriptions on
 * every change.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.annotation.SuppressLint;
import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.shared.LogMessageBuilder;

/**
 * Pitch SeekBar change listener
 */
class PitchSeekListener implements SeekBar.OnSeekBarChangeListener {

    final AudioVolumeSpeedPanelFragment fragment;

    public PitchSeekListener(AudioVolumeSpeedPanelFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Pitch cannot reach zero: a drag to 0 sets pitch 0.1 and moves the bar back to 1.
            // That setProgress calls this listener again with fromUser false, so the second call
            // only refreshes the descriptions.
            if (progress <= 0) {
                AudioVolumeSpeedPanelFragment.setPitch(fragment, 0.1f);
                AudioVolumeSpeedPanelFragment.getPitchSeekBar(fragment).setProgress(1);
                AudioVolumeSpeedPanelFragment.getPitchDetailText(fragment).setText("+0.1");
            } else {
                // For example, progress 15 gives pitch 1.5, shown as "+" followed by formatValue
                // of 1.5.
                AudioVolumeSpeedPanelFragment.setPitch(fragment, (float) progress / 10);
                AudioVolumeSpeedPanelFragment.getPitchDetailText(fragment).setText(LogMessageBuilder.of("+")
                    .append(AudioVolumeSpeedPanelFragment.formatValue(AudioVolumeSpeedPanelFragment.getPitch(fragment))).toString());
            }
        }
        // Runs for programmatic progress changes too, so the spoken descriptions follow the stored
        // pitch even when the label text is not rewritten.
        AudioVolumeSpeedPanelFragment.getPitchDetailText(fragment).setContentDescription(String.format(
            AudioVolumeSpeedPanelFragment.getPanelContext(fragment).getResources()
            .getString(R.string.pitch_speak), DigitalLocal.format(AudioVolumeSpeedPanelFragment.getPitch(fragment))));
        AudioVolumeSpeedPanelFragment.getPitchSeekBar(fragment).setContentDescription(String.format(
            AudioVolumeSpeedPanelFragment.getPitchContext(fragment).getResources()
            .getString(R.string.pitch_speak), DigitalLocal.format(AudioVolumeSpeedPanelFragment.getPitch(fragment))));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
