/*
 * Reacts to the recorder panel's noise reduction switch. It restyles the switch text, sets the
 * layout's spoken state for on or off, stores the choice on the fragment and passes it to the
 * recorder when one exists.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.CompoundButton;

import com.huawei.hms.audioeditor.ui.R;

/**
 * 降噪开关
 *
 */
class RecorderNoiseSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AudioRecorderPanelFragment this_;

    public RecorderNoiseSwitchListener(AudioRecorderPanelFragment audioRecorderPanelFragment) {
        this.this_ = audioRecorderPanelFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            AudioRecorderPanelFragment.getNoiseSwitch(this_).setSwitchTextAppearance(this_.getContext(), R.style.s_true);
            // The state template gets the open string when the switch is checked and the close
            // string in the else branch, so the description matches the new switch state.
            AudioRecorderPanelFragment.getNoiseLayout(this_).setContentDescription(String.format(this_.getResources()
                    .getString(R.string.recording_noise_state),
                    this_.getResources().getString(R.string.recording_noise_open)));
        } else {
            AudioRecorderPanelFragment.getNoiseSwitch(this_).setSwitchTextAppearance(this_.getContext(), R.style.s_false);
            AudioRecorderPanelFragment.getNoiseLayout(this_).setContentDescription(String.format(this_.getResources()
                    .getString(R.string.recording_noise_state),
                    this_.getResources().getString(R.string.recording_noise_close)));
        }
        AudioRecorderPanelFragment.setNoiseReduction(this_, isChecked);
        // Without a recorder, the choice is only stored on the fragment.
        if (AudioRecorderPanelFragment.getRecorder(this_) != null) {
            AudioRecorderPanelFragment.getRecorder(this_)
                    .enableNoiseReduction(AudioRecorderPanelFragment.isNoiseReduction(this_));
        }
    }
}
