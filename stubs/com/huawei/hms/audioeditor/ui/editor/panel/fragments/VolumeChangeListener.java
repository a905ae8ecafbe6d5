// Part of the audio-editor UI kit that the bundled volume panel lacks (not served): the volume bar's
// listener; the moved bar becomes the panel's pending volume (applied on its sure button) and is
// read out as the new value.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.res.Resources;
import android.widget.SeekBar;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final AudioVolumePanelFragment fragment;

    VolumeChangeListener(AudioVolumePanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AudioVolumePanelFragment.setVolumeProgress(fragment, progress);
        Resources resources = seekBar.getResources();
        seekBar.setContentDescription(String.format(resources.getString(R.string.volum_speak),
                DigitalLocal.format(progress), resources.getString(R.string.control_single_touch_finger)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
